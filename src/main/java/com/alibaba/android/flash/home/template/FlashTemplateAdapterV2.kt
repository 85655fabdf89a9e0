/*
 * Feeds TemplateItem lists to a RecyclerView, picking the holder from each item's type and passing
 * itemWidth to every view it creates.
 */
package com.alibaba.android.flash.home.template

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.home.guide.FlashTemplateItemView
import unnamed.TemplateItem

class FlashTemplateAdapterV2(val itemWidth: Int = 0) : RecyclerView.Adapter<BaseTemplateViewHolder>() {

    private var dataList: List<TemplateItem> = emptyList()

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list fall back to type 1, which takes the banner branch.
        val item = getItem(position)
        return item?.type ?: 1
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun getItem(index: Int): TemplateItem? {
        // Returns null instead of throwing for an out-of-range index; onBindViewHolder then leaves
        // the holder unbound.
        return if (index in dataList.indices) dataList[index] else null
    }

    override fun onBindViewHolder(holder: BaseTemplateViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bindData(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseTemplateViewHolder {
        return when (viewType) {
            TYPE_GUIDE -> {
                val view = FlashTemplateItemView(parent.context, itemWidth = itemWidth)
                TemplateGuideViewHolder(view)
            }

            else -> {
                val view = FlashTemplateBannerView(parent.context, fixedWidth = itemWidth)
                TemplateBannerViewHolder(view)
            }
        }
    }

    /**
     * Only swaps the list; the caller must notify the adapter afterwards, as
     * FlashHomeTemplateViewV2.setTemplate does.
     */
    fun setData(dataList: List<TemplateItem>) {
        this.dataList = dataList
    }

    companion object {
        private const val TYPE_GUIDE = 0
    }
}
