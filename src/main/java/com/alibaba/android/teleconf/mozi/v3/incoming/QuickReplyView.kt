/*
 * Shows what follows the rejection of an incoming conference invitation: first a tips section that
 * closes itself after a delay, then an optional list of canned replies to the inviter. The layout
 * is inflated into this FrameLayout at construction, and the two sections are switched between
 * VISIBLE and GONE. showRejectedTips leads to showReplyMessages through the reply button, and
 * tapping a reply runs sendQuickReply, which answers by IM message or by a session extension.
 * Every way out (timeout, close button, sent reply) calls closeListener, the only close signal the
 * host gets.
 */
package com.alibaba.android.teleconf.mozi.v3.incoming

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.ControlService
import unnamed.BackgroundThreads
import unnamed.ConfSessionUtils
import unnamed.ConfStringRes
import unnamed.ContactManager
import unnamed.IdRes2
import unnamed.ImMessageSender
import unnamed.LayoutRes2
import unnamed.TeleConfToast

class QuickReplyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // 电话会议邀请拒接之后的tips 和 快速回复layout
    private val rejectedTipsLayout: View? by lazy { findViewById<View>(IdRes2.conf_incoming_rejected_layout) }
    private val replyMessageLayout: View? by lazy { findViewById<View>(IdRes2.quick_reply_message_layout) }
    /**
     * Public, so it can be set directly; setOnCloseListener assigns the same field. While null,
     * close requests are dropped.
     */
    var closeListener: OnCloseListener? = null

    init {
        // Attaches the layout's children directly under this view, which is where the lazy lookups
        // and the show methods search by id.
        LayoutInflater.from(context).inflate(LayoutRes2.layout_incoming_conf_quick_reply, this)
    }

    fun showRejectedTips(confSession: IConfSession) {
        rejectedTipsLayout?.visibility = View.VISIBLE
        replyMessageLayout?.visibility = View.GONE
        // 拒接展示tips
        val dismissTask = Runnable { closeListener?.onClose() }
        // The Runnable is kept in a val so the reply button can cancel this exact instance; with
        // no tap within 5000 ms the view asks to close.
        BackgroundThreads.getHandler().postDelayed(dismissTask, 5000)
        val rejectedTips: TextView? = findViewById(IdRes2.conf_incoming_rejected_tips)
        rejectedTips?.text = context.getString(ConfStringRes.dt_conf_reject_pending_tips)
        // 拒接展示回复
        val replyButton = findViewById<View>(IdRes2.conf_incoming_quick_reply_button)
        replyButton?.setOnClickListener {
            // Cancels the timed close so the reply list is not dismissed while the user is
            // choosing.
            BackgroundThreads.getHandler().removeCallbacks(dismissTask)
            showReplyMessages(confSession)
        }
    }

    fun showReplyMessages(confSession: IConfSession) {
        rejectedTipsLayout?.visibility = View.GONE
        replyMessageLayout?.visibility = View.VISIBLE
        val replyClose = findViewById<View>(IdRes2.quick_reply_close)
        replyClose?.setOnClickListener { closeListener?.onClose() }
        // 快速回复的对象为邀请人
        val inviteId = confSession.inviter.uid.toLong()
        val inviteName = ContactManager.getUserProfile(inviteId).nick
        val replyTips: TextView? = findViewById(IdRes2.quick_reply_tips)
        replyTips?.text = context.getString(ConfStringRes.dt_conf_quick_reply_tips, inviteName)
        // 回复列表
        val replyMessages = listOf(context.getString(ConfStringRes.dt_tele_msg_reply_one),
                context.getString(ConfStringRes.dt_tele_msg_reply_three),
                context.getString(ConfStringRes.dt_tele_msg_reply_two))
        val replyListView = findViewById<ViewGroup>(IdRes2.quick_reply_message_list)
        for (messageData in replyMessages) {
            // Inflated with attachToRoot false so the list's layout params apply, then added
            // explicitly on the next line.
            val itemView = LayoutInflater.from(context).inflate(LayoutRes2.layout_incoming_conf_quick_reply_item, replyListView, false)
            replyListView.addView(itemView)
            val itemText: TextView? = itemView.findViewById(IdRes2.quick_reply_item_text)
            itemText?.text = messageData
            // Each row captures its own text; this view is passed so sendQuickReply uses its
            // context and closeListener.
            itemView.setOnClickListener { sendQuickReply(confSession, messageData, inviteId, this, inviteName) }
        }
    }

    private fun sendQuickReply(confSession: IConfSession, messageData: String, toUserId: Long,
                               quickReplyView: QuickReplyView, replyToName: String?) {
        // Picks the channel: an IM text sent straight to the inviter, or else the text stored as
        // the reject_reason self extension on the session.
        if (ConfSessionUtils.shouldReplyByMessage(confSession)) {
            val messageObject = IMInterface.SendMessageObject()
            messageObject.messageType = 1
            messageObject.messageData = messageData
            ImMessageSender.sendMessage(toUserId, messageObject, object : ApiEventListener<Any> {
                override fun onDataReceived(o: Any?) {
                    // The toast names the recipient by the nick looked up when the list was built.
                    TeleConfToast.getInstance().commonNotify(
                            quickReplyView.context.getString(ConfStringRes.dt_conf_quick_reply_success, replyToName))
                }

                override fun onException(s: String?, s1: String?) {
                    // Shows the callback's second string as the toast text.
                    TeleConfToast.getInstance().commonNotify(s1)
                }

                override fun onProgress(o: Any?, i: Int) {}
            })
        } else {
            val api = confSession.getAPI(ControlService::class.java)
            // If the session returns no ControlService this does nothing, and no toast is shown on
            // this path.
            api?.updateSelfExtension("reject_reason", messageData, null)
        }
        // Closes at once on both paths without waiting for the send callback, so a toast may show
        // after the view has closed.
        quickReplyView.closeListener?.onClose()
    }

    fun setOnCloseListener(listener: OnCloseListener?) {
        closeListener = listener
    }

    interface OnCloseListener {
        fun onClose()
    }
}
