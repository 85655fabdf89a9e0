/*
 * Shows an ongoing conference, classroom or live broadcast as a list row with a running animation
 * and an enter button. bind branches on the HomeItemData subtype to fill the subtitle, button text
 * and icon styling, and registers the holder itself as the button's click listener. onClick takes
 * the same branch to either open the join flow with a conference id or start the live player from
 * the payload's fields. start and stop only run and halt the animation through
 * AnimationController.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalk.livebase.LiveInterface
import com.alibaba.android.dingtalk.livebase.model.LiveConversationObject
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.moban.interfaces.IStartContext
import com.alibaba.android.teleconf.moban.interfaces.IStopContext
import com.alibaba.android.teleconf.mozi.view.ConfGoingAnimationView
import com.alibaba.android.teleplugin.R
import com.alibaba.dingtalk.telebase.TelConfInterface
import unnamed.Analytics
import unnamed.AnimationController
import unnamed.AppStringIds
import unnamed.ConfItemData
import unnamed.ConfSessionUtils
import unnamed.HomeItemData
import unnamed.LiveItemData
import unnamed.SpmTracker
import unnamed.StringResolver
import unnamed.StringUtils

class RunningViewHolder(itemView: View) : HomeBaseViewHolder<HomeItemData>(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    private val liveAnimationView: ConfGoingAnimationView = itemView.findViewById(R.id.v_anim_running)
    /**
     * The controller wraps the animation view for the holder's whole life, and start and stop
     * below delegate to it.
     */
    private val animationController = AnimationController(liveAnimationView)
    private val actionButton: TextView = itemView.findViewById(R.id.btn)
    private val iconView: IconFontTextView = itemView.findViewById(R.id.conf_icon)
    private val markView = itemView.findViewById<TextView>(R.id.mark)
    private val descriptionView: TextView? = itemView.findViewById(R.id.description)

    override fun bind(itemData: HomeItemData) {
        super.bind(itemData)
        // Only the action button is wired, so taps elsewhere on the row do not reach onClick
        // through this call.
        actionButton.setOnClickListener(this)
        titleView.text = itemData.title
        // Mark and description are hidden first so a recycled row does not keep them from an
        // earlier item. Only the conference branch shows them again.
        markView.visibility = View.GONE
        descriptionView?.visibility = View.GONE
        if (itemData is ConfItemData) {
            // This is a hard cast: a ConfItemData whose payload is not a MoziQueryRoomInfoModel
            // throws here, whereas onClick checks the type with is.
            val roomInfoModel = itemData.payload as MoziQueryRoomInfoModel
            // Classrooms and other rooms differ only in their strings and in red versus blue icon
            // styling. Both fall back to a generic ongoing status when activeUserNum is null.
            if (ConfSessionUtils.isClassRoom(roomInfoModel.bizType)) {
                if (roomInfoModel.activeUserNum != null) {
                    subtitleView.text = itemView.context.resources.getString(AppStringIds.dt_conf_home_in_classroom_num_title, roomInfoModel.activeUserNum)
                } else {
                    subtitleView.text = itemView.context.resources.getString(AppStringIds.dt_conference_status_ongoing)
                }
                actionButton.text = StringResolver.resolve(AppStringIds.dt_conf_home_enter_classroom)
                iconView.setText(AppStringIds.icon_onlineclass_line)
                iconView.setTextColor(itemView.context.resources.getColor(R.color.ui_common_red1_color))
                iconView.setBackgroundResource(R.drawable.bg_shape_conf_home_video_red_icon_corner)
            } else {
                if (roomInfoModel.activeUserNum != null) {
                    subtitleView.text = itemView.context.resources.getString(AppStringIds.dt_conf_home_in_meeting_num_title, roomInfoModel.activeUserNum)
                } else {
                    subtitleView.text = itemView.context.resources.getString(AppStringIds.dt_conference_status_ongoing)
                }
                actionButton.text = StringResolver.resolve(AppStringIds.dt_conf_home_enter_conf)
                // Only bizType "audio_conf" gets the voice icon; every other non-classroom type
                // gets the meeting icon.
                if ("audio_conf" == roomInfoModel.bizType) {
                    iconView.setText(AppStringIds.ding_icons_Voice_outlined)
                } else {
                    iconView.setText(AppStringIds.TL_meeting_new_dingtalk_48)
                }
                iconView.setTextColor(itemView.context.resources.getColor(R.color.ui_common_blue1_color))
                iconView.setBackgroundResource(R.drawable.bg_shape_conf_home_video_blue_icon_corner)
            }
            // A null flag and false both leave the mark hidden.
            roomInfoModel.recurrenceRoomFlag?.let {
                if (it) {
                    markView.visibility = View.VISIBLE
                }
            }

            val description = itemData.description
            // A null or empty description keeps the view hidden from the reset above.
            if (!description.isNullOrEmpty()) {
                descriptionView?.visibility = View.VISIBLE
                descriptionView?.text = description
            }

        } else if (itemData is LiveItemData) {
            // Live items set no mark or description, so those stay hidden. For any other subtype
            // only the title, mark and description are touched, and the subtitle, button and icon
            // keep the values from an earlier bind.
            subtitleView.text = StringResolver.resolve(AppStringIds.dt_conf_video_home_live_ongoing)
            actionButton.text = StringResolver.resolve(AppStringIds.dt_conf_home_enter_live)
            iconView.setText(AppStringIds.icon_live)
            iconView.setTextColor(itemView.context.resources.getColor(R.color.ui_common_orange1_color))
            iconView.setBackgroundResource(R.drawable.bg_shape_conf_home_video_orange_icon_corner)
        }
    }

    /**
     * Logs the click, then copies four fields of the live conversation into a Bundle with a fixed
     * "from" source and hands the Bundle to LiveInterface.
     */
    private fun openLiveRoom(liveConversationObject: LiveConversationObject) {
        SpmTracker.getInstance().uploadClickPropsWithSpmD("PlayLiveEntry_MeetingHomeLive-click")
        val bundle = Bundle()
        bundle.putString("liveUuid", liveConversationObject.liveUuid)
        bundle.putString("roomId", liveConversationObject.roomId)
        bundle.putString("cid", liveConversationObject.cid)
        bundle.putString("jumpUrl", liveConversationObject.jumpUrl)
        bundle.putString("from", "MeetingHomeLive")
        LiveInterface.getInstance().startLivePlayer(itemView.context, bundle)
    }

    override fun onClick(v: View?) {
        val homeItemData = item
        if (homeItemData is ConfItemData) {
            // Falls back to the payload's logicalRoomId when the item id is empty. For example, id
            // "" with logicalRoomId "r1" joins "r1"; if both are empty, nothing is tracked or
            // opened.
            var confId = homeItemData.id
            if (!StringUtils.isNotEmpty(confId)) {
                val payload = homeItemData.payload
                if (payload is MoziQueryRoomInfoModel) {
                    if (StringUtils.isNotEmpty(payload.logicalRoomId)) {
                        confId = payload.logicalRoomId
                    }
                }
            }
            DDLog.info("onClick", "confInfo id:$confId")
            if (StringUtils.isNotEmpty(confId)) {
                Analytics.track("a21hs.b76902301", "tapOngoingMeeting")
                TelConfInterface.getInstance().navToJoinScheduledConf2(itemView.context, confId, null, null, null, null)
            }
        } else if (homeItemData is LiveItemData && itemView.context is Activity) {
            // This branch is reached only when the row's context is an Activity. A payload that is
            // not a LiveConversationObject makes the tap do nothing.
            val payload = homeItemData.payload
            if (payload is LiveConversationObject) {
                Analytics.track("a21hs.b76902301", "tapOngoingLiving")
                openLiveRoom(payload)
            }
        }
    }

    /**
     * The context arguments are unused, and the animation starts or stops regardless of them.
     */
    override fun start(context: IStartContext?) {
        animationController.start()
    }

    override fun stop(context: IStopContext?) {
        animationController.stop()
    }
}
