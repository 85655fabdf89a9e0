/*
 * A popup window that wraps an optional content view and adds its own dismiss rules, background
 * and animations on top of BasePopupWindow. The constructors store the view and pass it to
 * initContentView only when it is non-null. setContentView applies the window options before the
 * base class receives the view. The show and dismiss animations read the same duration resource,
 * so they always run for the same time.
 */
package com.alibaba.alimei.component.popup

import android.app.Activity
import android.view.View
import android.view.animation.Animation

import com.alibaba.alimei.component.popup.base.basepopup.BasePopupWindow

import unnamed.AnimationBuilder
import unnamed.PopupAnimation
import unnamed.R
import unnamed.ResourceUtils
import unnamed.ToastUtils

class NormalPopupPopupWindowV6 : BasePopupWindow {
    // Exposed as a plain field so it does not clash with the setContentView override
    @JvmField
    var contentView: View? = null

    constructor(
        context: Activity,
        width: Int,
        height: Int,
        contentView: View?
    ) : super(context, width, height) {
        // The field is set before initContentView runs, so it is already filled during that call;
        // a null view is stored but skips initialisation.
        this.contentView = contentView
        if (contentView != null) {
            initContentView(contentView)
        }
    }

    override fun setContentView(view: View?) {
        // The negative Y offset moves the popup up by 20 dp converted to pixels, and every option
        // here is set before super.setContentView gets the view.
        setOutSideDismiss(true)
            .setOutSideTouchable(true)
            .setMinWidth(0)
            .setMinHeight(0)
            .setMaxWidth(0)
            .setMaxHeight(0)
            .setBackPressEnable(false)
            .setPopupFadeEnable(true)
            .setOverlayStatusbar(true).setOffsetY(-ToastUtils.dip2px(getContext(), 20f))
        super.setContentView(view)
    }

    /**
     * Paints the given view with a fixed color resource in place of the base class background.
     */
    override fun setContentBackground(contentView: View) {
        contentView.setBackgroundResource(R.color._ui_private_bg_list_popup_window_v2)
    }

    constructor(context: Activity, contentView: View?) : this(
        context,
        -1,
        -2,
        contentView
    ) {}

    override fun getDismissAnimation(): Animation {
        return AnimationBuilder.asAnimation()
            .withAnimationConfig(
                PopupAnimation.DISMISS.duration(
                    ResourceUtils.getContext()
                        .getResources()
                        .getInteger(R.integer.cmail_config_popup_animation_time)
                )
            )
            .toDismiss()
    }

    override fun getShowAnimation(): Animation {
        return AnimationBuilder.asAnimation()
            .withAnimationConfig(
                PopupAnimation.SHOW.duration(
                    ResourceUtils.getContext()
                        .getResources()
                        .getInteger(R.integer.cmail_config_popup_animation_time)
                )
            )
            .toShow()
    }
}
