/*
 * Base holder for the list's rows; each subclass fills its itemView from a FlashItemData in bind.
 */
package com.alibaba.android.flash.home.item

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.flash.home.present.FlashItemData

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: FlashItemData)
}
