/*
 * Holder that ignores the paragraph apart from logging it and, on each bind, gives the item
 * full-width, wrap-content layout params.
 */
package com.alibaba.android.flash.detail.text

import android.view.View
import android.view.ViewGroup
import unnamed.FlashLogger
import unnamed.UiParagraph

class PoweredByViewHolder(itemView: View) : BaseViewHolder(itemView) {
  override fun bindData(data: UiParagraph) {
    FlashLogger.info("FlashDetailTextAdapter", "bindData: $data")
    itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }
}
