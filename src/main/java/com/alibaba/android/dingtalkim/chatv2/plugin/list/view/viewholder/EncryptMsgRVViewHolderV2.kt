/*
 * Renders an encrypted chat message into the bubble's text view, and picks one of four states each
 * time a message is bound: dismissed, unreadable because the crypto module is not installed,
 * decrypt error with a background retry, or decrypting. bindViews must run before bindViewModel,
 * because it looks up contentText that every later step writes to. Subclasses only supply
 * initContentView. A retry reports back through one shared callback. The accessibility
 * descriptions read back whatever text the content view shows at that moment.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.encrypt.OpenEncryptModule
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message
import unnamed.ActivityHelper
import unnamed.IdResources
import unnamed.Logger
import unnamed.MessageContentUtils
import unnamed.OpenEncryptMsgHelper
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.StringResources
import unnamed.ToastUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

abstract class EncryptMsgRVViewHolderV2(initParam: ViewHolderInitParam, itemView: View) :
    AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * One instance serves every bind of this holder. By the time a retry finishes, the holder may
     * show another message, so onSuccess acts only when the result equals the message that is
     * bound now.
     */
    private val decryptCallback: Callback<Message> = object: Callback<Message> {
        override fun onProgress(message: Message?, progress: Int) {
        }

        override fun onSuccess(message: Message?) {
            if (message != null && message == messageItem?.getMessage()) {
                showDecrypting(activity, message)
            }
        }

        // A failed retry is only logged, and the decrypt-error text set before the retry stays in
        // the view.
        override fun onException(code: String?, reason: String?) {
            Logger.log(
                TAG, "showNoDecryptTextMsg tryDecryptTextMessage exception code =",
                code.orEmpty(), ", reason =", reason.orEmpty()
            )
        }
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // Without a bubble view, contentText stays null and initContentView is skipped; every
        // later text update is null-safe, so such a holder simply shows no content.
        val bubbleView = getBubbleView() ?: return
        contentText = bubbleView.findViewById(IdResources.chatting_content_tv)
        initContentView(itemView)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        // The checks run in order and the first match wins, so a message rejected by canDecrypt
        // shows as dismissed even when the module is not installed.
        val message = viewModel.getMessage()

        // 对于Open Crypto的消息类型：无法解密 = 已消失
        if (!OpenEncryptMsgHelper.getInstance().canDecrypt(message)) {
            showDismissed(activity, message)
        }
        // 对于Open Crypto的消息:未安装 = 无法阅读
        else if (!OpenEncryptModule.getInstance().isInstalled()) {
            contentText?.setText(StringResources.dt_no_open_crypto_function)
        }
        // 正常解密流程
        else {
            val isDecryptError = OpenEncryptMsgHelper.getInstance().isDecryptError(message)

            //解密失败
            if (isDecryptError) {
                // The error text is shown first, so the bubble has content while a retry runs. The
                // retry starts only if canTryDecrypt(message, true) allows it.
                contentText?.text = getDecryptErrorText(message)
                if (OpenEncryptModule.getInstance().canTryDecrypt(message, true)) {
                    OpenEncryptModule.getInstance().tryDecryptTextMessage(
                        message,
                        (SpmTracker.wrap(decryptCallback, Callback::class.java, activity) as Callback<Message>)
                    )
                }
            }

            // 正在解密
            else {
                showDecrypting(activity, message)
            }
        }

    }

    override fun getMessageText(): String {
        // Returns the sender's display name, not the message body, and gives an empty string when
        // messageItem is not a UserMsgViewModel. getSenderDescription uses it as the first part.
        return (messageItem as? UserMsgViewModel)?.nameToShow.orEmpty()
    }

    /**
     * 解密失败的描述文本
     */
    private fun getDecryptErrorText(message: Message): String {
        return OpenEncryptModule.getInstance().getTextDecryptErrorDesc(message)
    }

    /**
     * Used both on bind and when a retry succeeds. The activity-level step is skipped when
     * ToastUtils.isActivityAlive reports the activity gone.
     */
    private fun showDecrypting(activity: Activity, message: Message) {
        contentText?.setText(StringResources.dt_open_crypto_msg_is_decrypting)
        MessageContentUtils.handleDecrypting(message)
        if (ToastUtils.isActivityAlive(activity)) {
            ActivityHelper.handleDecrypting(activity)
        }
    }

    private fun showDismissed(activity: Activity, message: Message) {
        // TextUtils.isEmpty covers both null and "", so either result from getOrgName falls back
        // to the default name before it is put into the dismission string.
        var resourceName = OpenEncryptModule.getInstance().getOrgName(message)
        if (TextUtils.isEmpty(resourceName)) {
            resourceName = ResourceUtils.getString(StringResources.dt_open_crypto_resource_default_name)
        }
        val resultStrung = activity.getString(StringResources.dt_open_crypto_dismission, resourceName)
        contentText?.text = resultStrung
    }

    override fun getSenderDescription(): String {
        // Joins the sender name, a "sent" phrase and the current bubble text, so the description
        // follows whichever state bindViewModel last set.
        return StringUtils.getAppendString(
            getMessageText(),
            activity.getString(StringResources.dt_accessibility_conversation_send),
            getTextViewString(contentText)
        )
    }

    override fun getTipsDescription(): String {
        return getTextViewString(contentText)
    }

    override fun getTextViewString(textView: TextView?): String {
        // Gives "" for a null view or null text instead of throwing.
        return textView?.text?.toString().orEmpty()
    }


    /**
     * Called from bindViews only when a bubble view exists.
     */
    abstract fun initContentView(itemView: View)

    companion object {
        private const val TAG = "EncryptMsgRVViewHolderV2"
    }
}
