/*
 * Draws one template as a 44dp-tall card with an icon and a title, and opens the template's jump
 * URL on tap. setData stores the model that the click listener from initView reads, so taps before
 * setData do nothing.
 */
package com.alibaba.android.flash.home.template

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import unnamed.ConferenceFlags
import unnamed.DrawableIds
import unnamed.FlashLogger
import unnamed.ImageLoaderUtils
import unnamed.ToastUtils
import unnamed.TooltipLayoutRes
import unnamed.TrackUtils
import unnamed.ViewIds4

/**
 * 首页模板横幅组件
 * @param fixedWidth 外部控制宽度，不大于0时使用父布局给定的宽度
 */
@SuppressLint("ViewConstructor")
class FlashTemplateBannerView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val fixedWidth: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null

    private var templateInfo: TemplateBriefInfoModel? = null

    init {
        initView()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always forced to 44dp; width is forced only when fixedWidth is positive, and
        // otherwise the parent's spec is kept.
        val fixedHeight = ToastUtils.dp2px(context, 44f)
        if (fixedWidth > 0) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    fun setData(item: TemplateBriefInfoModel) {
        templateInfo = item
        titleView?.run {
            // Shows a null name as empty text, so a reused card never keeps the previous title.
            this.text = item.templateName ?: ""
        }

        // A null icon URL clears the image view.
        item.templateIconUrl?.let {
            ImageLoaderUtils.loadImage(iconView, it)
        }
        if (item.templateIconUrl == null) iconView?.setImageDrawable(null)
    }

    private fun initView() {
        // Picks the background once at construction from the flag; changing the flag later does
        // not restyle existing cards.
        if (ConferenceFlags.isCommonBugFixEnabled()) {
            setBackgroundResource(DrawableIds.bg_flash_fg_z1_1000)
        } else {
            setBackgroundResource(DrawableIds.bg_flash_fg_z1_12)
        }
        LayoutInflater.from(context).inflate(TooltipLayoutRes.view_flash_template_banner, this)

        iconView = findViewById(ViewIds4.iv_icon)
        titleView = findViewById(ViewIds4.tv_title)
        setOnClickListener {
            templateInfo?.let {
                // Tracks the click before the jump URL is checked, so taps on cards without a URL
                // are still counted, with an empty id if templateId is null.
                val templateId = it.templateId ?: ""
                TrackUtils.commitClick(
                    "recordWithTemplate", "templateId", templateId
                )
                val jumpUrl = it.jumpUrl
                if (jumpUrl.isNullOrEmpty()) {
                    FlashLogger.info(TAG, "initView, jumpUrl is null")
                    return@let
                }

                FlashLogger.openJumpUrl(context, it.jumpUrl!!)
            }
        }
    }

    companion object {
        private const val TAG = "FlashTemplateItemView"
    }
}
