/*
 * Shows a bottom sheet offering three choices for a message that failed to send: resend it, cancel
 * and delete it, or just close the sheet. The message is fixed at construction, and each click
 * handler acts on it before dismissing the sheet. A resend builds a ChatMessageSender for the
 * message's conversation and picks one of three send paths. The sender's listener then reports
 * upload progress to SendProgressTracker, broadcasts success for some content types, and hands one
 * specific error code to SendFailureHandler. Once the dialog is shown, the sheet is resized to fit
 * its measured content.
 */
package com.alibaba.android.dingtalkim.thread.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalkbase.widgets.dialog.DDBottomSheetDialogFragment
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.wukong.im.Message
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.ChildWindowManager
import unnamed.FeatureFlags
import unnamed.GrayConfigUtil
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.MessageUtils2
import unnamed.SendFailureHandler
import unnamed.SendProgressTracker

/**
 * desc: 消息发送失败，再次发送弹框
 */
class MsgResendBottomSheetFragment(@JvmField val message: Message) : DDBottomSheetDialogFragment() {

    /**
     * These views are assigned in initView; each stays null if the layout lacks that id.
     */
    @JvmField
    var mResendItem: View? = null
    @JvmField
    var mCancelAndDeleteItem: View? = null
    @JvmField
    var mCancelItem: View? = null

    @JvmField
    val TAG = "MsgResendBottomSheetFragment"

    companion object {
        /**
         * The same string is used as the fragment tag, so callers can find the sheet in the
         * activity's fragment manager.
         */
        fun show(fragmentActivity: FragmentActivity, message: Message) {
            MsgResendBottomSheetFragment(message).show(fragmentActivity.supportFragmentManager, "MsgResendBottomSheetFragment")
        }
    }

    override fun getLayoutId(): Int {
        // The gray-release flag is read on every call, so the layout and background choices follow
        // the flag at the moment they are requested.
        return if (GrayConfigUtil.isUiV8BubbleEnabled()) LayoutRes3.bottom_sheet_message_resend_v8 else LayoutRes3.bottom_sheet_message_resend
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    // The v8 style uses no background drawable
    override fun getBackgroundDrawable(): Drawable? {
        return if (GrayConfigUtil.isUiV8BubbleEnabled()) null else super.getBackgroundDrawable()
    }

    /**
     * Resend and delete run their action and then dismiss; the plain cancel item only dismisses.
     */
    override fun initView(layoutView: View?) {
        mResendItem = layoutView?.findViewById(IdRes5.item_resend)
        mResendItem?.setOnClickListener {
            resendMessage()
            dismiss()
        }

        mCancelAndDeleteItem = layoutView?.findViewById(IdRes5.item_cancel_and_delete)
        mCancelAndDeleteItem?.setOnClickListener {
            deleteMessage()
            dismiss()
        }

        mCancelItem = layoutView?.findViewById(IdRes5.item_cancel)
        mCancelItem?.setOnClickListener { dismiss() }

        // Resizing waits for the show callback, so the sheet container is already in the dialog's
        // window when it is looked up.
        dialog?.let { shownDialog ->
            shownDialog.setOnShowListener {
                adjustBottomSheetHeight(shownDialog)
            }
        }
    }

    fun adjustBottomSheetHeight(dialog: Dialog) {
        val window = dialog.window
        window?.findViewById<View>(IdRes5.design_bottom_sheet)?.let {
            // Unspecified specs let the sheet report the full height of its content, unconstrained
            // by the screen.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            it.measure(widthSpec, heightSpec)
            val measuredHeight = it.measuredHeight
            val layoutParams = it.layoutParams
            layoutParams.height = measuredHeight
            it.layoutParams = layoutParams

            // Setting the peek height to the same value makes the collapsed state show the whole
            // content rather than a partial strip.
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.peekHeight = measuredHeight
        }
    }

    fun resendMessage() {
        // The value -1 only marks a missing content in the log line.
        val contentType = if (message.messageContent() != null) message.messageContent().type() else -1
        Logger.log(TAG, "resend messageId:", message.messageId(), " contentType=", contentType)
        // These are captured before sending because dismiss() follows right after, and the
        // listener callbacks may run once the fragment no longer has a context or activity.
        val appContext = context?.applicationContext
        val hostActivity: Activity? = activity

        // Without a conversation nothing is sent and no callback fires.
        message.conversation()?.let { conversation ->
            val sender = ChatMessageSender(conversation)
            sender.setSenderListener(object : ChatMessageSender.ChatSenderListener {
                override fun onSuccess(message: Message) {
                    // This parameter shadows the fragment's message and is the message reported by
                    // the sender.
                    if (!(message.messageContent() == null || message.conversation() == null)) {
                        val contentType = message.messageContent().type()
                        // The broadcast goes out only for these three content types, and only when
                        // the current conversation in ChildWindowManager is the message's own.
                        if ((contentType == 3 || contentType == 204 || contentType == 252
                                        ) && TextUtils.equals(ChildWindowManager.getInstance().getCurrentConversationId(), message.conversation().conversationId())
                        ) {
                            val intent = Intent("intent_action_resend_audio_success")
                            intent.putExtra("intent_key_resend_success", message)
                            appContext?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
                        }
                    }
                }

                override fun onProgress(message: Message, progress: Int) {
                    SendProgressTracker.getInstance().updateProgress(message.messageId(), progress)
                }

                override fun onFailed(message: Message, errorCode: String, errorMsg: String) {
                    // Only this error code reaches SendFailureHandler, and only while the captured
                    // activity is non-null; other failures are not handled here.
                    if ("101021" == errorCode) {
                        hostActivity?.let { SendFailureHandler.handleFailure(it, message) }
                    }
                }
            })
            // The delegated path takes precedence whenever the flag is on and the message supports
            // it; otherwise the message is resent as new or sent again normally.
            if (FeatureFlags.isDelegatedVkaFlagEnabled() && MessageUtils2.supportsDelegatedSend(message)) {
                sender.sendDelegated(message)
            } else {
                if (MessageUtils2.needsResendAsNew(message)) {
                    sender.resendAsNew(message)
                } else {
                    sender.sendMessage(message, false)
                }
            }
        }
    }

    fun deleteMessage() {
        // Runs from the cancel-and-delete item just before the sheet is dismissed.
        message.delete(null)
    }

}
