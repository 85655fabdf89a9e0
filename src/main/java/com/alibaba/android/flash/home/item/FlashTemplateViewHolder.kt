/*
 * Holds one FlashTemplateItemView and passes a TemplateBriefInfoModel to it on bind.
 */
package com.alibaba.android.flash.home.item

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.home.guide.FlashTemplateItemView
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel

class FlashTemplateViewHolder(itemView: FlashTemplateItemView) : RecyclerView.ViewHolder(itemView) {
    /**
     * The constructor accepts only a FlashTemplateItemView, so the as? cast finds one.
     */
    fun bindData(data: TemplateBriefInfoModel) {
        (itemView as? FlashTemplateItemView)?.setData(data)
    }
}
