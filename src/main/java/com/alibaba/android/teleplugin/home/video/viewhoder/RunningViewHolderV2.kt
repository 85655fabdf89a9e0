/*
 * Binds a running home-list row for either a live broadcast (LiveItemData) or an ongoing
 * conference (ConfItemData), choosing which views show, how the avatar group is filled and what
 * the action button says. Clicks are routed by the same two item kinds: conferences go to the join
 * flow by conference id, and live items open the live page with a bundle built from the
 * conversation. When watching users are not shown, the anchor's profile arrives later through
 * LiveAvatarListener, which writes into this holder only if it is still bound to that anchor.
 * start and stop drive liveAnimator.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.dingtalk.livebase.LiveInterface
import com.alibaba.android.dingtalk.livebase.model.LiveConversationObject
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkui.widget.button.DtButton
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.moban.interfaces.IStartContext
import com.alibaba.android.teleconf.moban.interfaces.IStopContext
import com.alibaba.android.teleconf.mozi.view.ConfGoingAnimationView
import com.alibaba.android.teleconf.widget.AvatarGroupLayout
import com.alibaba.dingtalk.telebase.TelConfInterface
import unnamed.Analytics
import unnamed.AppStringIds
import unnamed.ConfItemData
import unnamed.ConferenceFlags
import unnamed.ContactManager
import unnamed.HomeItemData
import unnamed.LiveAnimator
import unnamed.LiveItemData
import unnamed.R
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.StringResolver
import unnamed.StringUtils

class RunningViewHolderV2(container: ViewGroup) :
    HomeBaseViewHolder<HomeItemData>(
        LayoutInflater.from(container.context)
            .inflate(R.layout.layout_conf_home_item_running_v2, container, false)
    ) {

    private val contentLayout: View = itemView.findViewById(R.id.content_layout)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    private val descriptionView: TextView = itemView.findViewById(R.id.description)
    private val goingAnimView: ConfGoingAnimationView = itemView.findViewById(R.id.v_anim_running)
    private val liveIcon: View = itemView.findViewById(R.id.live_icon)
    /**
     * Wraps goingAnimView, so start and stop animate that view, while bindData only changes its
     * visibility per item kind.
     */
    private val liveAnimator = LiveAnimator(goingAnimView)
    private val actionButton: DtButton = itemView.findViewById(R.id.action_btn)
    private val avatarGroup: AvatarGroupLayout = itemView.findViewById(R.id.member_avatar_group)
    private val bottomDivider: View = itemView.findViewById(R.id.bottom_divider)

    /**
     * Each branch sets the visibility of every view it relies on because the holder is reused
     * across live and conference items. An item of neither kind updates only the title and the
     * click listener, and the other views keep their previous state.
     */
    override fun bindData(itemData: HomeItemData) {
        super.bindData(itemData)

        // The holder itself is the listener, so onClick reads the bound item through item at click
        // time instead of capturing it here.
        actionButton.setOnClickListener(this)
        titleView.text = itemData.getTitle()
        if (itemData is LiveItemData) {
            liveIcon.visibility = View.VISIBLE
            goingAnimView.visibility = View.GONE
            subtitleView.visibility = View.GONE
            descriptionView.visibility = View.GONE
            avatarGroup.visibility = View.GONE

            // With the flag on, avatars come from relateWatchUser already on the item and no fetch
            // is made. A null value leaves the avatar group hidden.
            if (ConferenceFlags.isLiveWatchingUsersShown()) {
                val upDateRsp = itemData.relateWatchUser
                if (upDateRsp == null) {
                    avatarGroup.visibility = View.GONE
                } else {
                    avatarGroup.visibility = View.VISIBLE
                    val infoList = ArrayList<AvatarGroupLayout.AvatarItem>()
                    // A null avatarInfoList leaves infoList empty; the group is still shown, with
                    // the count taken from uv.
                    upDateRsp.avatarInfoList?.forEach { info ->
                        infoList.add(
                            AvatarGroupLayout.AvatarItem(
                                info.nick,
                                info.avatar
                            )
                        )
                    }
                    // The count is uv when it is present, otherwise the number of avatars. For
                    // example, uv 120 with 3 avatars passes 120, and a null uv with 3 avatars
                    // passes 3.
                    avatarGroup.setAvatars(infoList, upDateRsp.uv?.toInt() ?: infoList.size)
                }
            } else {
                // The cast requires a live item to carry a LiveConversationObject, or it throws.
                // The avatar group stays hidden from above until the profile fetch returns. Each
                // bind creates a new listener that holds this conversation, so a late reply can be
                // matched against the current item.
                val conversation = itemData.data as LiveConversationObject
                ContactManager.fetchUserProfile(
                    conversation.anchorId,
                    LiveAvatarListener(conversation, this)
                )
            }

            actionButton.text = StringResolver.resolve(AppStringIds.dt_conf_home_enter_live)
        } else if (itemData is ConfItemData) {
            liveIcon.visibility = View.GONE
            goingAnimView.visibility = View.VISIBLE
            subtitleView.visibility = View.GONE
            avatarGroup.visibility = View.VISIBLE
            subtitleView.text = ResourceUtils.getContext()
                .getString(AppStringIds.dt_conf_invite_ticket_colon, itemData.getInviteTicket())
            val roomInfoModel: MoziQueryRoomInfoModel =
                itemData.data as MoziQueryRoomInfoModel
            val infoList = ArrayList<AvatarGroupLayout.AvatarItem>()
            // A null or empty userList yields no avatars, and a null activeUserNum passes a count
            // of 0.
            if (!roomInfoModel.userList.isNullOrEmpty()) {
                roomInfoModel.userList?.forEach { info ->
                    infoList.add(AvatarGroupLayout.AvatarItem(info.nick, info.avatarMediaId))
                }
            }

            avatarGroup.setAvatars(infoList, roomInfoModel.activeUserNum ?: 0)

            actionButton.text = StringResolver.resolve(AppStringIds.dt_conf_home_enter_conf)

            // A null or empty description hides the view, so a recycled row does not show the
            // previous item's text.
            val description = itemData.getDescription()
            if (!description.isNullOrEmpty()) {
                descriptionView.visibility = View.VISIBLE
                descriptionView.text = description
            } else {
                descriptionView.visibility = View.GONE
            }
        }
    }

    override fun onClick(view: View?) {
        val itemData = item
        if (itemData is ConfItemData) {
            // If getConfId is empty, the room model's logicalRoomId is used when it is non-empty.
            // For example, an empty id with a present logicalRoomId navigates with logicalRoomId.
            // If both are empty, the click is logged and returns before tracking or navigation.
            var confId = itemData.getConfId()
            if (!StringUtils.isNotEmpty(confId)) {
                val data = itemData.data
                if (data is MoziQueryRoomInfoModel && StringUtils.isNotEmpty(data.logicalRoomId)) {
                    confId = data.logicalRoomId
                }
            }
            DDLog.log("onClick", "confInfo id:$confId")
            //跳转到会议
            if (!StringUtils.isNotEmpty(confId)) {
                return
            }
            Analytics.trackEvent("a21hs.b76902301", "tapOngoingMeeting")
            TelConfInterface.getInstance().navToJoinScheduledConf2(itemView.context, confId, null, null, null, null)
        } else if (itemData is LiveItemData) {
            // A live room opens only when the row's context is an Activity and the data is a
            // LiveConversationObject; otherwise the click does nothing and nothing is tracked.
            if (itemView.context is Activity) {
                val data = itemData.data
                if (data is LiveConversationObject) {
                    Analytics.trackEvent("a21hs.b76902301", "tapOngoingLiving")
                    openLiveRoom(data)
                }
            }
        }
    }

    /**
     * Records the spm click, then passes the conversation's identifiers and a fixed "from" value
     * to LiveInterface.openLivePage with the row's context.
     */
    private fun openLiveRoom(conversation: LiveConversationObject) {
        SpmTracker.getTracker().uploadClickPropsWithSpmD("PlayLiveEntry_MeetingHomeLive-click")
        val bundle = Bundle()
        bundle.putString("liveUuid", conversation.liveUuid)
        bundle.putString("roomId", conversation.roomId)
        bundle.putString("cid", conversation.cid)
        bundle.putString("jumpUrl", conversation.jumpUrl)
        bundle.putString("from", "MeetingHomeLive")
        LiveInterface.getInstance().openLivePage(itemView.context, bundle)
    }

    /**
     * Compares only anchorId, so any bound live item with the same anchor counts as a match.
     */
    private fun isBoundTo(conversation: LiveConversationObject): Boolean {
        val current = item
        return current is LiveItemData &&
            (current.data as? LiveConversationObject)?.anchorId == conversation.anchorId
    }

    /**
     * Only the divider reacts: the last row hides it. isFirst and isPad are ignored and padding is
     * left unchanged.
     */
    override fun updatePadding(isFirst: Boolean, isLast: Boolean, isPad: Boolean) {
        bottomDivider.visibility = if (isLast) View.GONE else View.VISIBLE
    }

    //开始播放动画
    override fun start(startContext: IStartContext?) {
        liveAnimator.startAnimation()
    }

    //停止动画
    override fun stop(stopContext: IStopContext?) {
        liveAnimator.stopAnimation()
    }

    /**
     * A nested, not inner, class that keeps an explicit holder reference; because it is nested in
     * the same class, it can reach the private avatarGroup and isBoundTo.
     */
    class LiveAvatarListener(
        private val conversation: LiveConversationObject,
        private val holder: RunningViewHolderV2
    ) :
        ApiEventListener<UserProfileObject> {
        /**
         * Applies the profile only if it is non-null, its uid equals the anchorId, and the holder
         * is still bound to that anchor. This keeps a reply that arrives after the holder was
         * rebound from overwriting another row. When it applies, it shows one avatar with a count
         * of 1.
         */
        override fun onDataReceived(profileObject: UserProfileObject?) {
            if (profileObject != null && profileObject.uid == conversation.anchorId &&
                holder.isBoundTo(conversation)
            ) {
                holder.avatarGroup.visibility = View.VISIBLE
                holder.avatarGroup.setAvatars(
                    mutableListOf(
                        AvatarGroupLayout.AvatarItem(
                            profileObject.nick,
                            profileObject.avatarMediaId
                        )
                    ), 1
                )
            }
        }

        /**
         * Failures are ignored, so a failed fetch leaves the avatar group hidden as bindData left
         * it.
         */
        override fun onException(id: String?, message: String?) {

        }

        override fun onProgress(data: Any?, progress: Int) {

        }
    }
}
