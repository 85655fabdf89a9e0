/*
 * Shows the decryption state of an encrypted chat message and lets the user retry decryption.
 * bindViews runs once per holder: it looks up the content text, the decrypt spinner and the retry
 * icon, then hands off to initChildViews in subclasses. bindViewModel runs on every bind: it
 * stores the message id as the spinner's tag and picks a status text and retry action. Retries run
 * later, either through DecryptCallback or a delayed sync attempt. Before touching views, those
 * paths call isMessageBound, which compares that tag with their message so a recycled holder is
 * left alone.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message

import unnamed.AppContextHolder2
import unnamed.BubbleDrawables
import unnamed.ColorRes4
import unnamed.DebugFlags
import unnamed.DecryptStatusHelper
import unnamed.IdRes5
import unnamed.Logger4
import unnamed.MessageContentUtils
import unnamed.MsgUpdateDispatcher
import unnamed.ResourceUtils
import unnamed.ScrollStatsReporter
import unnamed.SpmTracker
import unnamed.StringRes6
import unnamed.ToastUtils
import unnamed.TraceManager2
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 加密消息基础 ViewHolder
 */
abstract class EncryptMsgRVViewHolder(initParam: ViewHolderInitParam,
    itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * 解密回调类
     * 处理解密结果，更新UI状态
     */
    class DecryptCallback(
        val targetMessage: Message,
        val targetActivity: Activity,
        val targetHolder: EncryptMsgRVViewHolder
    ) : Callback<Message> {
        /**
         * Progress is ignored; only the final success or exception changes the UI.
         */
        override fun onProgress(msg: Message?, progress: Int) {}

        /**
         * Checks targetMessage rather than the returned t. If it is decrypted, the content is
         * refreshed and the whole list is redrawn; if not, the retry icon is shown again.
         */
        override fun onSuccess(t: Message?) {
            if (targetMessage.isDecrypted()) {
                MessageContentUtils.refreshMessageContent(targetMessage)
                if (targetActivity is ChatMsgBaseActivity) {
                    targetActivity.getChatItemAdapter()?.let { adapter ->
                        if (isMessageBound(targetHolder, targetMessage)) {
                            targetHolder.progressBar?.setVisibility(View.GONE)
                        }
                        ScrollStatsReporter.getInstance().record("resetEncryptStatusAndContent")
                        // A full refresh rebinds every visible row, so each holder runs
                        // bindViewModel again and its spinner tag is reset.
                        adapter.notifyDataSetChanged()
                    }
                }
            } else {
                 if (isMessageBound(targetHolder, targetMessage)) {
                    targetHolder.retryView?.setVisibility(View.VISIBLE)
                    targetHolder.progressBar?.setVisibility(View.GONE)
                 }
            }
        }

        /**
         * Failure restores the retry icon only if this holder still shows the message; the error
         * code and text are always logged.
         */
        override fun onException(code: String?, msg: String?) {
            if (isMessageBound(targetHolder, targetMessage)) {
                 targetHolder.retryView?.setVisibility(View.VISIBLE)
                 targetHolder.progressBar?.setVisibility(View.GONE)
            }
             TraceManager2.logError(null,
                StringUtils.getAppendString("resetMsgEncryptStatus onException code : ", code, ", msg : ", msg))
        }
    }

    // region 视图组件
    /**
     * 内容文本视图
     */
    var tvContent: TextView? = null

    /**
     * 解密进度条
     */
    var progressBar: ProgressBar? = null

    /**
     * 解密重试按钮
     */
    var retryView: ImageView? = null
    // endregion

    // region message text and description override
    
    /**
     * accessibility message text description
     * @return sender name of the message, or "" if not available
     */
    override fun getMessageText(): String {
        // The local copy lets the smart cast to UserMsgViewModel hold.
        val vm = messageItem
        if (vm != null && vm is UserMsgViewModel) {
            return vm.nameToShow ?: ""
        }
        return ""
    }
    
    /**
     * Reads the text currently shown in tvContent, which is the status text set by
     * bindEncryptState.
     */
    override fun getTipsDescription(): String {
        return getTextViewString(tvContent)
    }

    /**
     * accessibility bubble description method for entire view
     * 格式 [SenderName][send][content]
     */
    override fun getSenderDescription(): String {
        // 视障用户, 返回对于行为描述
        return StringUtils.getAppendString(getMessageText(),
            activity.getString(StringRes6.dt_accessibility_conversation_send), getTextViewString(tvContent))
    }

    /**
     * get string of text view, if text is empty, return "",
     * null safe
     */
    override fun getTextViewString(textView: TextView?): String {
        // Null text view or null text both give an empty string.
        return textView?.text?.toString() ?: ""
    }
    // endregion

    // region override methods
    override fun bindViews(view: View) {
        super.bindViews(view)
        // With no contentView the method stops here, so tvContent, progressBar and retryView stay
        // null and initChildViews is never called.
        val content = contentView ?: return
        this.tvContent = content.findViewById(IdRes5.chatting_content_tv)
        
        // vs_encrypt_status 可能是 ViewStub, 需 inflate()
        var encryptView = view.findViewById<View>(IdRes5.vs_encrypt_status)
        // A ViewStub must be inflated before its children exist; inflate returns the real view
        // that replaces the stub.
        if (encryptView is ViewStub) {
            encryptView = encryptView.inflate()
        }
        // If the encrypt view is missing, both fields are null, and every later use goes through
        // null-safe calls.
        this.progressBar = encryptView?.findViewById(IdRes5.decrypt_progress)
        this.retryView = encryptView?.findViewById(IdRes5.decrypt_retry)
        
        // content container background 在 bindViews 内一次性设置
        ViewCompat.setBackground(content, BubbleDrawables.getBackground(activity, isSelectableMode))
        
        // 根据开关决定是否消费长按事件
        this.tvContent?.let { textView ->
            if (DebugFlags.isEnabled()) {
                // Returning false leaves the long press to other handlers, while returning true
                // consumes it so nothing else reacts.
                textView.setOnLongClickListener { v -> onLongClickIgnored(v) }
            } else {
                textView.setOnLongClickListener { v -> onLongClickConsumed(v) }
            }
        }
        // Runs last so subclasses can rely on tvContent, progressBar and retryView already being
        // set.
        initChildViews(view)
    }

    abstract fun initChildViews(view: View)

    override fun bindViewModel(vm: UserMsgViewModel) {
        super.bindViewModel(vm)
        val msg = vm.message
        // A recycled holder may still show a spinner from its previous message, so it is hidden on
        // every bind.
        progressBar?.setVisibility(View.GONE)
        // 伴随 onBindViewHolder, 每次 encrypt view holder update 都需要重绑定 tag
        progressBar?.setTag(msg.messageId())
        bindEncryptState(activity, msg)
    }

    /**
     * 根据解密状态显示不同的加密状态文本
     */
    fun bindEncryptState(activity: Activity, message: Message) {
        // An Int status code, despite the name, matched in the when block below.
        val hasKey = DecryptStatusHelper.getDecryptStatus(message)
        val orgId = MsgUpdateDispatcher.getOrgId(message)
        // The checks run in priority order: zero orgId, then offline box, then an org message
        // whose org is unavailable, and only then the status code. For example, orgId 0 with an
        // offline box still shows the no-orgId text.
        if (orgId == 0L) {
            // 无 orgId, 不可重试
            retryView?.setVisibility(View.GONE)
            tvContent?.setText(StringRes6.dt_message_decrypt_error_no_orgId)
            // Every branch sets the background because a recycled view may keep the failure color
            // from the offline branch.
            tvContent?.setBackgroundResource(0)
        } else if (MsgUpdateDispatcher.isBoxOffline(message)) {
            // 加密盒离线, 不可重试
            retryView?.setVisibility(View.GONE)
            tvContent?.setText(StringRes6.dt_message_decrypt_error_box_offline)
            tvContent?.setBackgroundColor(ResourceUtils.getColor(ColorRes4.im_chat_message_decryption_fail_bg_color))
        } else if (MsgUpdateDispatcher.isOrgMessage(message) && !MsgUpdateDispatcher.isOrgAvailable(orgId)) {
            // 组织已解散, 不可重试
            retryView?.setVisibility(View.GONE)
            tvContent?.setBackgroundResource(0)
            tvContent?.setText(StringRes6.dt_message_decrypt_error_dismission)

        } else {
            tvContent?.setBackgroundResource(0)
            when (hasKey) {
                // Status 0 or 2 gets the delayed synchronous retry. Status 4 gets the asynchronous
                // reset through DecryptCallback.
                0, 2 -> {
                    retryView?.setVisibility(View.VISIBLE)
                    tvContent?.setText(StringRes6.dt_message_decrypt_error_no_key)
                    // The listener captures this message; each rebind replaces it with one for the
                    // new message.
                    retryView?.setOnClickListener { onNoKeyRetryClick(message, this, activity, it) }
                }
                4 -> {
                    retryView?.setVisibility(View.VISIBLE)
                    tvContent?.setText(StringRes6.im_encrypt_decrypt_error_prefix)
                    // decrypt failed, click to retry decrypt
                    retryView?.setOnClickListener { view -> onRetryClick(message, this, activity, view) }
                }
                6 -> {
                    retryView?.setVisibility(View.GONE)
                    tvContent?.setText(StringRes6.dt_no_open_crypto_function)
                }
                5 -> {
                    retryView?.setVisibility(View.GONE)
                    tvContent?.setText(AppContextHolder2.getInstance().appContext.getString(StringRes6.dt_im_crypto_blocked_tip, ""))
                }
                3 -> {
                    retryView?.setVisibility(View.GONE)
                    tvContent?.setText(StringRes6.dt_message_decrypt_error_dismission)
                }
                else -> {
                    retryView?.setVisibility(View.GONE)
                    tvContent?.setText(StringRes6.im_encrypt_decrypt_error_prefix)
                }
            }
        }
    }

    /**
     * 判断 targetUI 是否仍然绑定当前 targetMessage
     * 验证 ViewHolder 与消息一致性
     */
    fun isMessageBoundHere(message: Message): Boolean {
        // Without a spinner there is no tag to compare, so no message counts as bound.
        progressBar ?: return false
        
        // Stays 0 if the tag is missing or not a Long. Example: with tag 123L, a callback for
        // message 123 returns true; after the holder is rebound to 456, it returns false.
        var messageIdInViewHolder: Long = 0
        // A failure while reading the tag is logged and falls back to the 0 default.
        try { 
            progressBar?.tag ?.let { 
                if (it is Long) {
                    messageIdInViewHolder = it
                }
            }
        } catch (ex: Exception) {
            TraceManager2.logError(null,
                StringUtils.getAppendString("isMessageBinderToViewHolder get tag exception : ", ex.message))
        }
        return messageIdInViewHolder == message.messageId()
    }

    // endregion

    /**
     * 重置加密状态并重新解密
     */
    fun resetEncryptStatus(message: Message, activity: Activity) {
        // Hides the retry icon and shows the spinner before the async call; the callback restores
        // one or the other.
        retryView?.setVisibility(View.GONE)
        progressBar?.setVisibility(View.VISIBLE)
        // The callback is passed through SpmTracker.wrap with the raw Callback class, so the
        // result is cast back to Callback<Message>.
        val callback = SpmTracker.wrap(DecryptCallback(message, activity, this), Callback::class.java, activity)
        @Suppress("UNCHECKED_CAST")
        message.resetEncryptStatusAndContent(callback as Callback<Message>)
    }

    fun scheduleDecrypt(message: Message, activity: Activity) {
        retryView?.setVisibility(View.GONE)
        progressBar?.setVisibility(View.VISIBLE)
        // Posting on tvContent runs the attempt on the main thread about 1000 ms later.
        tvContent?.postDelayed( { retryDecryptOnce(message, activity, this) }, 1000)
    }

    companion object {
        @JvmStatic
        fun onRetryClick(message: Message, targetHolder: EncryptMsgRVViewHolder,
            activity: Activity, v: View) {
            Logger4.log("crypto", "EncryptMsgRVViewHolder",
                StringUtils.getAppendString("EncryptMsgRVViewHolder click retryDecrypt, mid=", message.messageId().toString()))
            // Starts the asynchronous reset, which reports back through DecryptCallback.
            targetHolder.resetEncryptStatus(message, activity)
        }

        @JvmStatic
        fun onNoKeyRetryClick(message: Message, targetHolder: EncryptMsgRVViewHolder,
            activity: Activity, v: View) {
            Logger4.log("crypto", "EncryptMsgRVViewHolder",
                StringUtils.getAppendString("EncryptMsgRVViewHolder click retryDecrypt, mid=", message.messageId().toString()))
            // Starts the delayed synchronous attempt instead of the callback-based reset.
            targetHolder.scheduleDecrypt(message, activity)
        }

        @JvmStatic
        fun retryDecryptOnce(message: Message, activity: Activity, targetHolder: EncryptMsgRVViewHolder){
            // A message that is no longer of the ENCRYPT type has its content refreshed and gets
            // the retry icon back if still bound.
            if (message.messageType() == Message.MessageType.ENCRYPT) {
                // 检查是否已完成, 即密钥已可用
                if (message.isDecrypted() || message.tryToDecryptSync()) {
                    MessageContentUtils.refreshMessageContent(message)
                    // 通知会话刷新已解密消息
                    message.conversation()?.let { conversation ->
                        val intent = Intent("action_decrypt_msg_in_conversation")
                        val extra = Bundle()
                        extra.putString("conversation_id", conversation.conversationId())
                        intent.putExtras(extra)
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                    }
                    // The activity is checked before any holder view is touched.
                    if (ToastUtils.isActivityValid(activity)) {
                        val chatActivity = activity as? ChatMsgBaseActivity
                        val adpter = chatActivity?.getChatItemAdapter()
                        // The spinner is hidden only when the activity is a ChatMsgBaseActivity
                        // with an adapter and the holder still shows the message. Unlike
                        // DecryptCallback, this path does not refresh the adapter itself.
                        if (adpter != null && isMessageBound(targetHolder, message)) {
                            targetHolder.progressBar?.setVisibility(View.GONE)
                        }
                    }
                } else if (ToastUtils.isActivityValid(activity) && isMessageBound(targetHolder, message)) {
                    targetHolder.retryView?.setVisibility(View.VISIBLE)
                    targetHolder.progressBar?.setVisibility(View.GONE)
                }
            } else {
                MessageContentUtils.refreshMessageContent(message)
                if (ToastUtils.isActivityValid(activity) && isMessageBound(targetHolder, message)) {
                    targetHolder.retryView?.setVisibility(View.VISIBLE)
                    targetHolder.progressBar?.setVisibility(View.GONE)
                }
            }
        }

        @JvmStatic
        fun isMessageBound(targetHolder: EncryptMsgRVViewHolder, message: Message): Boolean {
            // Delegates to the instance check against the spinner's tag.
            return targetHolder.isMessageBoundHere(message)
        }

        @JvmStatic
        fun onLongClickIgnored(v: View): Boolean {
            // Returning false tells Android the long press was not handled.
            return false
        }

        @JvmStatic
        fun onLongClickConsumed(v: View): Boolean {
            // Returning true tells Android the long press was handled.
            return true
        }
    }
}
