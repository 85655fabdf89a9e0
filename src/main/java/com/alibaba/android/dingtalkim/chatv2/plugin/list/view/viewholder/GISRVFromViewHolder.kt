/*
 * Incoming, left-side holder for GIS messages. getLayoutId and bindContent both depend on the V8
 * bubble gray flag: the layout switches between two versions and the card styling changes with it.
 * initContentView does no work past the dispatch check.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import com.alibaba.wukong.im.Message
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.GrayConfigUtil
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils

/**
 * GIS 左边气泡
 */
class GISRVFromViewHolder(initParam: ViewHolderInitParam, itemView: View) : GISRVViewHolder(initParam, itemView) {

    companion object {

        val ipChange: IpChange? = null

    }

    override fun getLayoutId(): Int {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-957853094")) {
            return ipChange!!.`ipc$dispatch`("-957853094", arrayOf<Any>(this)) as Int
        }
        return if (GrayConfigUtil.isUiV8BubbleEnabled()) {
            LayoutIds.chatting_item_from_gis_v2
        } else {
            LayoutIds.chatting_item_from_gis
        }
    }

    /**
     * Incoming items set up nothing here, unlike GISRVToViewHolder, which creates its bubble
     * helper at this point.
     */
    override fun initContentView(view: View?) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-301598017")) {
            ipChange!!.`ipc$dispatch`("-301598017", arrayOf<Any?>(this, view))
            return
        }
    }

    override fun bindContent(activity: Activity?, message: Message?, position: Int) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(
                ipChange,
                "-831010620"
            )
        ) {
            ipChange!!.`ipc$dispatch`(
                "-831010620", arrayOf<Any?>(
                    this,
                    activity,
                    message,
                    position
                )
            )
            return
        }
        // Without V8, the GIS image background is rounded onto contentImage and cardView with the
        // card radius, and the older foreground is applied. With V8, only the v8 foreground is
        // set, and this method leaves the background untouched.
        if (!GrayConfigUtil.isUiV8BubbleEnabled()) {
            ViewStyleUtils.setRoundedBackground(
                contentImage,
                ResourceUtils.getDrawable(activity, DrawableIds.chat_item_gis_image_bg),
                cardView,
                ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_chat_card_bg_radius)
            )
            ViewStyleUtils.setForegroundRes(cardView, DrawableIds.fg_im_chat_card_view)
        } else {
            ViewStyleUtils.setForegroundRes(cardView, DrawableIds.fg_im_chat_card_view_v8)
        }
    }
}
