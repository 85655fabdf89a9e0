/*
 * Shows one commerce card built from a CommerceWallModel. The layout is inflated and its child
 * views are looked up once in init. bindData then fills the title, description and a
 * theme-dependent image, hiding any that are empty, and moves the text block up by a margin chosen
 * from the DetailData. It also styles the action button by buttonType. A click is routed by
 * onCommerceClick either to URL opening or to the CommerceCallback passed to the latest bindData
 * call.
 */
package com.alibaba.android.flash.commerce

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import unnamed.ColorRes5
import unnamed.DrawableIds
import unnamed.FlashLogger
import unnamed.ToastUtils
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

class FlashCommerceView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var image: ImageView
    private lateinit var tvAction: TextView
    private lateinit var actionIcon: View
    private lateinit var actionLayout: View

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(TooltipLayoutRes.view_flash_trans_commerce, this)
        tvTitle = findViewById(ViewIds4.tv_title)
        tvSubTitle = findViewById(ViewIds4.tv_sub_title)
        tvAction = findViewById(ViewIds4.action_text)
        image = findViewById(ViewIds4.image)
        actionIcon = findViewById(ViewIds4.action_icon)
        actionLayout = findViewById(ViewIds4.action_layout)
    }


    // Each view's visibility, content, margin and listener is set on every call, so the same view
    // can be rebound without resetting it first.
    fun bindData(data: DetailData?, commerceData: CommerceWallModel, callback: CommerceCallback?) {
        FlashLogger.log("FlashDetailCommerceView", "setData ${commerceData.buttonType}")
        if (commerceData.title.isNullOrEmpty()) {
            tvTitle.visibility = GONE
        } else {
            tvTitle.visibility = VISIBLE
            tvTitle.text = commerceData.title
        }

        if (commerceData.desc.isNullOrEmpty()) {
            tvSubTitle.visibility = GONE
        } else {
            tvSubTitle.visibility = VISIBLE
            tvSubTitle.text = commerceData.desc
        }
        // The image follows the current theme, and the overlap check below uses the same
        // image.
        val icon = if (ThemeHelper.k()) commerceData.darkPicUrl else commerceData.lightPicUrl
        if (icon.isNullOrEmpty()) {
            image.visibility = GONE
        } else {
            image.visibility = VISIBLE
            val imageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician
            imageMagician.setImageDrawable(image, icon, null)
        }

        // Values here are dp before ToastUtils.dpToPx. With no overlap the margin is 32. For audio
        // it is -120 when audiovisual is present and 32 otherwise; a null itemData or mediaType
        // counts as audio because ?: binds tighter than ==. Any other media gets 32 - 112 = -80.
        // Negative values pull the text block up over the space above it.
        var topMargin = 32
        val textLayout = findViewById<View>(ViewIds4.text_layout)
        if (data == null || commerceData.title.isNullOrEmpty() || icon.isNullOrEmpty()) {
            // 标题和图片为空的时候不需要遮挡
            val params = textLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = ToastUtils.dpToPx(context, topMargin.toFloat())
        } else if (data.itemData?.mediaType ?: "audio" == "audio") {
            if (data.audiovisual != null) {
                topMargin = -120
            }
            val params = textLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = ToastUtils.dpToPx(context, topMargin.toFloat())

        } else {
            topMargin -= 112
            val params = textLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = ToastUtils.dpToPx(context, topMargin.toFloat())
        }
        // The margin is changed on the existing LayoutParams object, so this call is what makes
        // the new value take effect.
        textLayout?.requestLayout()
        tvAction.text = commerceData.buttonText
        // buttonType 2 gets white text, the icon and the transcribe background. Every other type
        // explicitly resets all three, which matters when a view shown as type 2 is rebound.
        if (commerceData.buttonType == 2) {
            val color = resources.getColor(ColorRes5.ui_common_white1_color)
            tvAction.setTextColor(color)
            actionIcon.visibility = VISIBLE
            actionLayout.setBackgroundResource(DrawableIds.bg_flash_commerce_action_transcribe)
        } else {
            val color = resources.getColor(ColorRes5.flash_commerce_font_normal)
            tvAction.setTextColor(color)
            actionIcon.visibility = GONE
            actionLayout.setBackgroundResource(DrawableIds.bg_flash_commerce_action)
        }
        // Each bind replaces the listener, so a click always uses the commerceData and callback
        // from the most recent call.
        actionLayout.setOnClickListener {
            onCommerceClick(commerceData, this, callback, it)
        }
    }

    private fun onCommerceClick(commerceData: CommerceWallModel, commerceView: FlashCommerceView, callback: CommerceCallback?, view: View) {
        FlashLogger.log("FlashDetailCommerceView", "click action")
        // Type 1 passes buttonUrl to FlashLogger.openUrl. Every other type, including 2, goes to
        // the callback, and the click does nothing when the callback is null.
        when (commerceData.buttonType) {
            1 -> {
                FlashLogger.openUrl(commerceView.context, commerceData.buttonUrl)
            }
            else -> {
                callback?.handleCustomAction(commerceData.buttonType)
            }
        }
    }

    interface CommerceCallback {
        fun handleCustomAction(buttonType: Int)
    }
}
