/*
 * Renders a business-card message in the chat list and decides where a tap on it leads. bindViews
 * runs once per holder: it looks up the avatar and name views, sets the bubble background and then
 * calls the subclass hook initBubbleView. bindViewModel runs for each message: it fills the views
 * from a NamecardDo, or clears them for any other content, and always ends with the subclass hook
 * bindBubble. A tap either loads a bot by uid behind a loading dialog, which BotLoadCallback
 * closes, or opens the user's profile. create builds the sent or received subclass according to
 * isTo.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.models.dos.namecard.NamecardDo
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.base.model.BotModelObject
import unnamed.ConversationUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.wukong.im.Message
import unnamed.BubbleDrawables
import unnamed.ChatBubbleResolver
import unnamed.IdRes5
import unnamed.ImageUrlBuilder
import unnamed.MessageContentUtils
import unnamed.RobotApiProvider
import unnamed.ToastUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

internal abstract class UserNamecardRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * Holds the card from the latest bind that had one; the reset branch below does not clear it.
     */
    private var namecard: NamecardDo? = null
    private var avatarView: AvatarImageView? = null
    private var nameView: TextView? = null


    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        avatarView = itemView.findViewById(IdRes5.namecard_avatar)
        nameView = itemView.findViewById(IdRes5.namecard_name)
        contentView?.setBackgroundResource(BubbleDrawables.getBubbleBackground())
        // The subclass hook runs only after super.bindViews and the background have been applied,
        // so it sees the fully set-up item view.
        initBubbleView(itemView)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val messageObj = message
        // Stays false unless a NamecardDo is bound below. Holders are recycled, so a false value
        // makes the block below clear whatever an earlier message left in the views.
        var isDataReady = false
        // Content is read only when both the message and its content exist; otherwise content is
        // null and the reset path runs.
        val content = if (messageObj != null && messageObj.messageContent() != null) MessageContentUtils.getContent(messageObj) else null
        // Content that is not a NamecardDo falls through to the reset and bindBubble below.
        if (messageObj != null && content is NamecardDo) {
            namecard = content
            val namecardDo = namecard ?: return
            isDataReady = true
            val avatarUrl = ImageUrlBuilder.build(namecardDo.avatarMediaId)

            avatarView?.run {
                setAvatar(namecardDo.name, avatarUrl)
            }

            // A null or empty name is written as "", so a recycled row never keeps the previous
            // card's name.
            val isNameEmpty = namecardDo.name.isNullOrEmpty()
            if (!isNameEmpty) {
                nameView?.text = namecardDo.name
            } else {
                nameView?.text = ""
            }

            contentView?.run {
                // The listener keeps this bind's card and message, so a later tap acts on the card
                // that was shown at bind time.
                setOnClickListener(NamecardClickListener(content, messageObj, this@UserNamecardRVViewHolder))
            }
        }

        if (!isDataReady) {
            avatarView?.setAvatar("", null)
            nameView?.text = ""
            contentView?.run {
                setOnClickListener(null)
            }
        }

        // Runs on both the filled and the reset path, using the base-class message and position.
        bindBubble(activity, message, position)
    }

    /**
     * Returns without feedback when there is no activity, when botUid is 0 or negative, or when
     * the activity is not a DingtalkBaseActivity, because only that type can show the loading
     * dialog. The dialog is shown before the request and is dismissed by BotLoadCallback.
     */
    private fun openBot(activity: Activity?, botUid: Long) {
        if (activity == null || botUid <= 0 || activity !is DingtalkBaseActivity) {
            return
        }
        activity.showLoadingDialog()
        // The same activity serves both roles: it owns the dialog to dismiss and it is the context
        // for opening the bot profile.
        val callback = BotLoadCallback(activity, activity)
        RobotApiProvider.get().getBotByBotUid(botUid, callback)
    }

    protected abstract fun initBubbleView(itemView: View?)
    protected abstract fun bindBubble(activity: Activity?, msg: Message?, position: Int)

    /**
     * Both bot branches open the bot with the card uid. Any other card opens the user profile with
     * the card's phone and name. content is cast to NamecardDo where the profile is looked up;
     * bindViewModel only passes a NamecardDo.
     */
    internal class NamecardClickListener(
        private val content: Any,
        private val msg: Message,
        private val holder: UserNamecardRVViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only in running mode 1 is a toast with the card uid shown before navigation
            // continues.
            if (Doraemon.getRunningMode() == 1) {
                ToastUtils.showToast("跳转用户：uid：${(content as NamecardDo).uid}")
            }
            // After this cast, content is smart-cast to NamecardDo for the rest of onClick. A null
            // profile skips the first check and falls through to the card's own type.
            val profile: UserProfileObject? = ContactInterface.getInstance().getUserProfile((content as NamecardDo).uid)
            // The looked-up profile's userType is checked before the card's type, and both checks
            // lead to openBot with the same uid.
            if (profile?.userType == 5) {
                holder.openBot(holder.activity, content.uid)
            } else if (content.type == 5) {
                holder.openBot(holder.activity, content.uid)
            } else {
                val args = Bundle()
                args.putString("user_mobile", content.phone)
                args.putString("user_name", content.name)
                args.putBoolean("from_name_card", true)
                // The add-friend flag is computed from this message's conversation together with
                // the card uid.
                args.putBoolean(
                    "intent_key_forbidden_add_friend",
                    ConversationUtils.isAddFriendForbidden(msg.conversation(), content.uid)
                )
                ContactInterface.getInstance().openUserProfile(holder.activity, content.uid, args)
            }
        }

    }

    /**
     * onException and onDataReceived both cast dialogActivity to DingtalkBaseActivity; openBot
     * creates this callback only after it has checked that type.
     */
    internal class BotLoadCallback(val dialogActivity: Activity, val targetActivity: Activity) : ApiEventListener<BotModelObject?> {
        override fun onProgress(data: Any?, progress: Int) {
        }

        override fun onException(code: String?, reason: String?) {
            (dialogActivity as DingtalkBaseActivity).dismissLoadingDialog()
            ToastUtils.showApiError(code, reason)
        }

        /**
         * A null bot still closes the dialog but opens nothing.
         */
        override fun onDataReceived(bot: BotModelObject?) {
            (dialogActivity as DingtalkBaseActivity).dismissLoadingDialog()
            if (bot != null) {
                ContactInterface.getInstance().openBotProfile(targetActivity, bot.templateId, null)
            }
        }
    }

    companion object {
        /**
         * isTo is written to initParam before inflation, so the holder constructed from it sees
         * the direction.
         */
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): AbsUserMsgRVViewHolder {
            initParam.isTo = isTo
            val parent = initParam.getParentView()
            // attachToRoot is false because the list attaches the item view itself; parent only
            // supplies the layout params.
            val itemView = LayoutInflater.from(parent.context).inflate(
                getLayoutRes(initParam.chatBubbleType, isTo),
                parent,
                false
            )
            return if (isTo) UserNamecardToRVViewHolder(initParam, itemView) else UserNamecardFromRVViewHolder(initParam, itemView)
        }

        /**
         * Sent cards take their resource from resolveBubbleBackground and received cards from
         * resolveBubbleLayout, both keyed by the chat's bubble type.
         */
        private fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType?, isTo: Boolean): Int {
            return if (isTo)
                ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
            else
                ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }
}
