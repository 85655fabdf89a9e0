/*
 * Shows the latest replies of one thread as single-line rows. The row binds a UserMsgViewModel
 * through updateViewModel, which copies its thread state's visible messages into this adapter's
 * list, and each bound row shows one reply's content. A tap on any reply opens the thread's
 * details for the root message the view model holds when the tap happens.
 */
package com.alibaba.android.dingtalkim.thread.view

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.im.Conversation
import unnamed.ContentMessage
import unnamed.ConvThreadHelper
import unnamed.UserMsgViewModel

/**
 * The latest replies of a thread under its root message in the thread list, one line each; a tap
 * opens the thread's details.
 */
class ConvThreadReplyMsgAdapter(private val conversation: Conversation, private val activity: DingtalkBaseActivity) :
    RecyclerView.Adapter<ConvThreadReplyMsgAdapter.ReplyHolder>() {

    private val replies = ArrayList<ContentMessage>()
    private var viewModel: UserMsgViewModel? = null

    /** Shows the replies of the row's thread state (none without one). */
    fun updateViewModel(viewModel: UserMsgViewModel) {
        this.viewModel = viewModel
        // Cleared first so the adapter never keeps the replies of a row bound earlier; with no
        // thread state the list stays empty.
        replies.clear()
        viewModel.getThreadState()?.visibleMessages?.let { replies.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = replies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyHolder {
        val textView = TextView(parent.context)
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        return ReplyHolder(textView)
    }

    override fun onBindViewHolder(holder: ReplyHolder, position: Int) {
        holder.textView.text = replies[position].content
        holder.textView.setOnClickListener {
            // Read at tap time, so the view model bound last is used; nothing opens while it has
            // no message.
            val root = viewModel?.getMessage() ?: return@setOnClickListener
            ConvThreadHelper.toConvThreadDetailsActivity(activity, conversation, root, null)
        }
    }

    class ReplyHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
