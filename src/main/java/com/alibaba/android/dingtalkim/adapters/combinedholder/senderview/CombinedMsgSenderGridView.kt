package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder.CombinedMsgSenderAdapter
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import unnamed.CombinedMsgSenderViewModel

/**
 * The senders of a combined row in one line, as many as fit in totalWidth; how many of the
 * combined messages the signed-in user sent is kept for the "+1" button.
 */
class CombinedMsgSenderGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var senderAdapter = CombinedMsgSenderAdapter(null)

    /** The width the line may take, in px; 0 shows every sender. */
    var totalWidth = 0

    var mySendCount = 0
        private set

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = senderAdapter
    }

    fun setViewModel(viewModel: CombinedMsgSenderViewModel) {
        val listener = senderAdapter.onItemClickListener
        senderAdapter = CombinedMsgSenderAdapter(viewModel)
        senderAdapter.onItemClickListener = listener
        adapter = senderAdapter
    }

    fun setOnMoreItemClickListener(listener: CombinedMsgSenderAdapter.OnItemClickListener) {
        senderAdapter.onItemClickListener = listener
    }

    fun bindData(senders: List<Long>?, messages: List<Message>?, conversation: Conversation?) {
        val uid = IMEngine.getUid()
        mySendCount = messages.orEmpty().count { it.senderId() == uid }
        val cellWidth = Math.round(CELL_WIDTH_DP * resources.displayMetrics.density)
        val maxCount = if (totalWidth > 0) Math.max(1, totalWidth / cellWidth) else 0
        senderAdapter.setData(senders.orEmpty(), maxCount)
    }

    companion object {
        private const val CELL_WIDTH_DP = 48
    }
}
