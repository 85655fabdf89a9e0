/*
 * Renders conference-result chat bubbles whose message content is a ConfStateDo, and starts a new
 * call when one is clicked. The companion factory inflates a layout and builds the To or From
 * subclass according to isTo. bindViews finds the icon and text views before handing the root to
 * the subclass's initViews. bindViewModel then calls bindContent and routes clicks on contentView
 * to onRecallClicked. getStateText builds the bubble text from the state, end code, duration,
 * error code and the sender. A click collects the participant uids, starts a call of the matching
 * kind, records tracking events and finally calls the onAfterRecall hook.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.voice.VoicePlayer
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.dingtalk.telebase.TelConfInterface
import com.alibaba.dingtalk.telebase.TeleConfCommonConsts
import com.alibaba.dingtalk.telebase.models.ConfStateDo
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo
import com.alibaba.wukong.im.Message
import unnamed.AppContextHolder2
import unnamed.ArrayUtils
import unnamed.ChatBubbleResolver
import unnamed.FeatureFlags
import unnamed.IdRes5
import unnamed.Logger4
import unnamed.MessageContentUtils
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.StringRes6
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * Subclasses supply initViews and bindContent. The base class only fills iconView and
 * contentTextView, and these stay null when the layout has no view with those ids.
 */
abstract class ConfResultRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {
    @JvmField
    var iconView: IconFontTextView? = null
    @JvmField
    var contentTextView: TextView? = null

    companion object ViewHolderFactory {
        /**
         * isTo is written into initParam before the holder is built, so the flag reaches the
         * constructor along with the other parameters. The view is inflated against container
         * without being attached to it.
         */
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): AbsUserMsgRVViewHolder {
            initParam.isTo = isTo
            val container = initParam.container
            val view = LayoutInflater.from(container.context).inflate(getLayoutRes(initParam.chatBubbleType, isTo), container, false)
            return if (isTo) {
                ConfResultToRVViewHolder(initParam, view)
            } else {
                ConfResultFromRVViewHolder(initParam, view)
            }
        }

        /**
         * Treats duration as whole seconds and drops the hour field when it is zero. For example,
         * 3725 gives 1 hour, 2 minutes and 5 seconds, formatted as "01:02:05", while 125 gives
         * "02:05". Minutes are taken within the hour, so they stay below 60.
         */
        @SuppressLint("DefaultLocale")
        fun formatDuration(duration: Long): String {
            val hour = duration / 3600
            val minute = duration % 3600 / 60
            val second = duration % 60
            return if (hour == 0L) {
                String.format("%02d:%02d", minute, second)
            } else {
                String.format("%02d:%02d:%02d", hour, minute, second)
            }
        }

        /**
         * isTo resolves through resolveBubbleBackground and the other side through
         * resolveBubbleLayout; both are keyed by chatBubbleType.
         */
        fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType?, isTo: Boolean): Int {
            return if (isTo) {
                ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
            } else {
                ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
            }
        }

        /**
         * Text describing the conference state carried by the message.
         */
        @JvmStatic
        fun getStateText(message: Message?): String? {
            // A null message and content that is not a ConfStateDo both return an empty string,
            // not null.
            if (message == null) {
                return ""
            }
            val `object` = MessageContentUtils.getContent(message)
            if (`object` !is ConfStateDo) {
                return ""
            }
            val confState: String?
            val voipStateType = TelConfInterface.getInstance().toVoipState(`object`.errCode)
            // isReceived is true when the current user did not send the message, and it selects
            // which set of strings is used below.
            val isReceived = AppContextHolder2.getInstance()
                    .userEngine.currentUid != message!!.senderId()
            // State 0 returns early. An endCode of 1 gives the interrupt string; any other endCode
            // gives the end string, a space and formatDuration, so a duration of 65 appends
            // "01:05".
            if (`object`.state == 0) {
                return if (`object`.endCode == 1) {
                    ResourceUtils.getString(StringRes6.dt_im_chat_conf_interrupt)
                } else StringUtils.normalize(AppContextHolder2.getInstance().appContext.getString(StringRes6.dt_im_chat_conf_state_end) + " " + formatDuration(`object`.duration))
            }
            // For other states the text depends on direction and on the VoIP state mapped from
            // errCode. On the receiving side, canceled and calling timeout share one string. On
            // the sending side, each of the four states has its own string.
            if (isReceived) {
                ResourceUtils.getString(StringRes6.df_conf_block_call)
                confState = when (voipStateType) {
                    TeleConfCommonConsts.VoipStateType.STATE_REJECTED -> {
                        ResourceUtils.getString(StringRes6.dt_join_group_status_reject)
                    }

                    TeleConfCommonConsts.VoipStateType.STATE_CANCELED -> {
                        ResourceUtils.getString(StringRes6.dt_im_chat_conf_state_canceled_other)
                    }

                    TeleConfCommonConsts.VoipStateType.STATE_CALLING_TIMEOUT -> {
                        ResourceUtils.getString(StringRes6.dt_im_chat_conf_state_canceled_other)
                    }

                    TeleConfCommonConsts.VoipStateType.STATE_BUSY -> ResourceUtils.getString(StringRes6.dt_mozi_conf_voip_state_no_answer_busy)
                }
            } else {
                ResourceUtils.getString(StringRes6.df_conf_block_call)
                confState = when (voipStateType) {
                    TeleConfCommonConsts.VoipStateType.STATE_REJECTED -> {
                        ResourceUtils.getString(StringRes6.dt_mozi_conf_voip_state_reject)
                    }

                    TeleConfCommonConsts.VoipStateType.STATE_CANCELED -> {
                        ResourceUtils.getString(StringRes6.dt_ding_meeting_canceled)
                    }

                    TeleConfCommonConsts.VoipStateType.STATE_CALLING_TIMEOUT -> {
                        ResourceUtils.getString(StringRes6.dt_voip_im_chat_call_timeout_caller_tips)
                    }

                    TeleConfCommonConsts.VoipStateType.STATE_BUSY -> ResourceUtils.getString(StringRes6.dt_mozi_conf_voip_state_busy)
                }
            }
            return confState
        }

        /**
         * Starts a new call of the same kind as the clicked conference result.
         */
        private fun onRecallClicked(holder: ConfResultRVViewHolder) {
            // Without a bound message, or when the content is not a ConfStateDo, nothing happens:
            // no call, no tracking and no hook.
            val message = holder.message ?: return
            val `object` = MessageContentUtils.getContent(message)
            if (`object` is ConfStateDo) {
                val type = `object`.type
                val userSet = `object`.users
                // uids keeps every non-null entry, including the current user. otherUid ends as
                // the last entry that differs from the current user, or stays 0 if there is none.
                var otherUid = 0L
                val uids = ArrayList<Long>()
                if (userSet != null) {
                    val iterator = ArrayUtils.asIterator(userSet)
                    while (iterator.hasNext()) {
                        val uidObject: Any? = iterator.next()
                        val uid = uidObject as Long?
                        if (uid != null) {
                            uids.add(uid)
                            if (uid != UserEngineInterface.getInstance().getCurrentUid()) {
                                otherUid = uid
                            }
                        }
                    }
                }
                // conversationId is null when the message has no conversation. It is passed in
                // extras and reused by the type 2 fallback.
                val conversationId = message.conversation()?.conversationId()
                val extras = Bundle()
                extras.putString("conversation_id", conversationId)
                // Stops voice playback before any call is placed.
                VoicePlayer.getInstance().stop()
                // Type 0 starts a VoIP call and type 1 a video call, both with all uids. Type 4
                // also starts a video call, but only while the recall feature flag is on. Type 3
                // dials otherUid. Any other type starts nothing but is still tracked below.
                when {
                    type == 0 ->
                        TelConfInterface.getInstance().createVoipCall(holder.activity, uids, extras)

                    type == 1 || (FeatureFlags.isVideoCallRecallEnabled() && type == 4) ->
                        TelConfInterface.getInstance().createVideoCall(holder.activity, uids, extras)

                    type == 2 -> {
                        // This branch is asynchronous. A valid TelBizNumInfo shows the biz-number
                        // dialog for otherUid; otherwise a call is started by conversation id, and
                        // errors are only logged. The tracking and onAfterRecall below run before
                        // this result arrives.
                        TelConfInterface.getInstance().fetchBizNumInfo(object : ApiEventListener<TelBizNumInfo?> {

                            override fun onProgress(data: Any?, progress: Int) {
                            }

                            override fun onDataReceived(info: TelBizNumInfo?) {
                                if (info != null && info.mBeValid) {
                                    TelConfInterface.getInstance().showBizNumDialogForUid(holder.activity, otherUid, info)
                                } else {
                                    TelConfInterface.getInstance().startConversationCallByCid(holder.activity, conversationId)
                                }
                            }

                            override fun onException(errorCode: String?, errorMessage: String?) {
                                Logger4.logError("im", "AbsUserMsgRVViewHolder", "Get biz info error $errorCode,$errorMessage")
                            }
                        })
                    }

                    type == 3 ->
                        TelConfInterface.getInstance().createSystemCall(holder.activity, otherUid)
                }
                // The click event records the raw type under "format" for every type, including
                // ones that started no call.
                val params: HashMap<String, String?> = HashMap()
                params["format"] = type.toString()
                SpmTracker.getInstance().ctrlClicked("chat_msg_recall_click", params)
                holder.trackCallClick(type)
                holder.onAfterRecall()
            }
        }
    }

    abstract fun bindContent(activity: Activity, message: Message?, position: Int)
    abstract fun initViews(rootView: View)

    /**
     * Only types 0 to 3 add a per-type event, so type 4 and any other value record nothing here.
     */
    fun trackCallClick(type: Int) {
        when (type) {
            0 -> SpmTracker.getInstance().ctrlClicked("chat_voipcall_callbacks")
            1 -> SpmTracker.getInstance().ctrlClicked("chat_videocall_callbacks")
            2 -> SpmTracker.getInstance().ctrlClicked("chat_bizcall_callbacks")
            3 -> SpmTracker.getInstance().ctrlClicked("chat_phonecall_callbacks")
        }
    }

    /**
     * The shared views are looked up before initViews, so subclasses can already use iconView and
     * contentTextView there.
     */
    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        iconView = itemView.findViewById(IdRes5.chatting_content_icon)
        contentTextView = itemView.findViewById(IdRes5.chatting_content_tv)
        initViews(itemView)
    }

    /**
     * super is called first, then bindContent runs with the holder's current message and position.
     * The click listener is set again on every bind and reads holder.message when the click
     * happens.
     */
    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        bindContent(activity, message, getPosition())
        if (contentView != null) {
            contentView!!.setOnClickListener { onRecallClicked(this@ConfResultRVViewHolder) }
        }
    }

    // Hook for subclasses, called after a recall click has been handled.
    open fun onAfterRecall() {}
}
