/*
 * Shows sender ids as single-line text cells. Each cell shows the view model's name for the id, or
 * the raw id until the name is known. If a name is missing, the view model is asked to fetch it
 * and the cell is refreshed afterwards.
 */
package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.CombinedMsgSenderViewModel

/**
 * The senders of a combined row, one cell each; past maxCount the last cell reads "…" and opens
 * the whole list.
 */
class CombinedMsgSenderAdapter(private val viewModel: CombinedMsgSenderViewModel?) :
    RecyclerView.Adapter<CombinedMsgSenderAdapter.SenderHolder>() {

    /** A tap on the "more" cell. */
    interface OnItemClickListener {
        fun onMoreItemClick()
    }

    class SenderHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var senders: List<Long> = emptyList()
    private var maxCount = Int.MAX_VALUE
    var onItemClickListener: OnItemClickListener? = null

    fun setData(senders: List<Long>, maxCount: Int) {
        this.senders = senders
        // A maxCount of 0 or less means no cap; the grid passes 0 when totalWidth is unset.
        this.maxCount = if (maxCount > 0) maxCount else Int.MAX_VALUE
        notifyDataSetChanged()
    }

    private fun hasMore(): Boolean = senders.size > maxCount

    /**
     * For example, 7 senders with a maxCount of 5 give 5 cells: senders 0–3 plus the more cell.
     * Exactly 5 senders give 5 plain cells.
     */
    override fun getItemCount(): Int = if (hasMore()) maxCount else senders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SenderHolder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        textView.maxLines = 1
        return SenderHolder(textView)
    }

    override fun onBindViewHolder(holder: SenderHolder, position: Int) {
        if (hasMore() && position == maxCount - 1) {
            holder.textView.text = MORE
            holder.textView.setOnClickListener { onItemClickListener?.onMoreItemClick() }
        } else {
            val uid = senders[position]
            holder.textView.text = viewModel?.getSenderName(uid) ?: uid.toString()
            // The callback reads the holder's position at the time it runs, because the holder may
            // have been rebound to another row since.
            viewModel?.fetchSenderNameIfMissing(uid, Runnable { notifyItemChanged(holder.bindingAdapterPosition) })
            // Clears a more-cell click that a recycled holder may still carry.
            holder.textView.setOnClickListener(null)
        }
    }

    companion object {
        private const val MORE = "\u2026"
    }
}
