/*
 * Shows one template card with a title, a short intro and an icon, inflated into this
 * ConstraintLayout during construction, with a fixed height and, when a width is given, a fixed
 * width. Callers fill the card with setData, which also stores the model for the click listener to
 * read later. A tap records a tracking event with the template id, then opens the model's jump URL
 * if there is one.
 */
package com.alibaba.android.flash.home.guide

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel

import unnamed.ImageLoaderUtils
import unnamed.TooltipLayoutRes
import unnamed.ToastUtils
import unnamed.FlashLogger
import unnamed.TrackUtils
import unnamed.ViewIds4

/**
 * itemWidth is in pixels and goes straight into a measure spec; zero or a negative value leaves
 * the width to the parent.
 */
@SuppressLint("ViewConstructor")
class FlashTemplateItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val itemWidth: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These null initializers must stay above the init block: Kotlin runs initializers in
     * declaration order, so below it they would reset the views that initViews has just found.
     */
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var iconView: ImageView? = null

    /**
     * Holds the model from the last setData call; it is null until then, and while it is null a
     * tap does nothing.
     */
    private var item: TemplateBriefInfoModel? = null

    init {
        initViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always exactly 106dp whatever the parent asks; width is forced only when
        // itemWidth is positive.
        val heightSpec = MeasureSpec.makeMeasureSpec(ToastUtils.dp2px(context, 106F), MeasureSpec.EXACTLY)
        // For example, an itemWidth of 300 measures the card exactly 300 px wide, while 0 passes
        // the parent's width spec through unchanged.
        if (itemWidth > 0) {
            val widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
            super.onMeasure(widthSpec, heightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightSpec)
        }
    }

    fun setData(item: TemplateBriefInfoModel) {
        this.item = item
        titleView?.text = item.templateName ?: ""
        contentView?.text = item.templateBriefIntro ?: ""
        // A null icon URL skips loading and leaves whatever image the icon view already holds.
        item.templateIconUrl?.let { ImageLoaderUtils.loadImage(iconView, it) }
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(TooltipLayoutRes.view_flash_template_grid_item, this)
        titleView = findViewById(ViewIds4.tv_title)
        contentView = findViewById(ViewIds4.tv_content)
        iconView = findViewById(ViewIds4.iv_icon)
        setOnClickListener {
            item?.let {
                // The tap is tracked before jumpUrl is checked, so a card without a jump URL is
                // still counted, with an empty id if templateId is null.
                val trackExtInfo = it.templateId ?: ""
                TrackUtils.trackEvent("recordWithTemplate", "templateId", trackExtInfo)

                if (it.jumpUrl.isNullOrEmpty()) {
                    FlashLogger.logWarn(TAG, "initView, jumpUrl is null")
                    // Leaves only this lambda, so no URL is opened.
                    return@let
                }
                FlashLogger.openUrl(context, it.jumpUrl)
            }
        }
    }

    private companion object {
        const val TAG = "FlashTemplateItemView"
    }
}
