package com.alibaba.android.user.dynamic.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.rimet.R

/** The row of an organisation that the contacts tab shows dynamically (view type 1001). */
class DynamicContactOrgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmStatic
        fun getLayoutId(): Int = R.layout.item_dynamic_contact_org
    }
}
