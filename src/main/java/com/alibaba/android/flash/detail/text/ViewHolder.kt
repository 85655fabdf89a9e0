/*
 * Passes each bound paragraph to the item when it is a FlashDetailParagraphView; any other view is
 * left unchanged.
 */
package com.alibaba.android.flash.detail.text

import android.view.View
import unnamed.UiParagraph

class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
  override fun bindData(data: UiParagraph) {
    if (itemView is FlashDetailParagraphView) (itemView as FlashDetailParagraphView).setData(data)
  }
}
