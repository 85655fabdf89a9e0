/*
 * Feeds a RecyclerView with template cards: one FlashTemplateItemView per TemplateBriefInfoModel,
 * each built with the itemWidth passed to the constructor.
 */
package com.alibaba.android.flash.home.item

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.home.guide.FlashTemplateItemView
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel

class FlashTemplateAdapter(
    private val itemWidth: Int = 0
) : RecyclerView.Adapter<FlashTemplateViewHolder>() {

    private var templates: List<TemplateBriefInfoModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlashTemplateViewHolder {
        val context = parent.context
        val itemView = FlashTemplateItemView(context, itemWidth = itemWidth)
        return FlashTemplateViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FlashTemplateViewHolder, position: Int) {
        val item = templates[position]
        holder.bindData(item)
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    /**
     * Only the list reference is replaced, and this method sends no change notification. The list
     * starts empty, so the adapter reports zero rows until this is called.
     */
    fun setData(dataList: List<TemplateBriefInfoModel>) {
        templates = dataList
    }
}
