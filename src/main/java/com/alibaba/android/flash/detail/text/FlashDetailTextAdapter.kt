package com.alibaba.android.flash.detail.text

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.UiParagraph

/**
 * The rows of the minutes text: a paragraph (type 1), the closing line under the text (type 2)
 * and the "text is being checked" header (type 3).
 */
class FlashDetailTextAdapter(private val paragraphs: List<UiParagraph>) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemViewType(position: Int): Int = paragraphs[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        return when (viewType) {
            1 -> ViewHolder(FlashDetailParagraphView(context))
            3 -> TextCollatingViewHolder(FlashDetailTextCollatingView(context))
            else -> PoweredByViewHolder(TextView(context).apply { setText(com.alibaba.android.rimet.R.string.flash_detail_text_end) })
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindData(paragraphs[position])
    }

    override fun getItemCount(): Int = paragraphs.size
}
