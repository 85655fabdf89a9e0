/*
 * Keeps a FlashDetailTextCollatingView told whether it is on screen: each bind marks it attached
 * at once, then listens for window attach and detach to update that state. Other view types are
 * left alone.
 */
package com.alibaba.android.flash.detail.text

import android.view.View
import unnamed.FlashLogger
import unnamed.UiParagraph

class TextCollatingViewHolder(itemView: View) : BaseViewHolder(itemView) {
  private var attachListener: View.OnAttachStateChangeListener? = null
  override fun bindData(data: UiParagraph) {
    FlashLogger.info("FlashDetailTextAdapter", "bindData: $data")
    if (itemView is FlashDetailTextCollatingView) (itemView as FlashDetailTextCollatingView).updateAttachState(true)

    val listener = object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        if (itemView is FlashDetailTextCollatingView) (itemView as FlashDetailTextCollatingView).updateAttachState(true)
      }

      override fun onViewDetachedFromWindow(v: View) {
        if (itemView is FlashDetailTextCollatingView) (itemView as FlashDetailTextCollatingView).updateAttachState(false)
      }

    }

    // Only one listener is kept: the one from the previous bind is removed first, so rebinding a
    // recycled holder does not stack listeners.
    attachListener?.let { itemView.removeOnAttachStateChangeListener(it) }
    itemView.addOnAttachStateChangeListener(listener)
    attachListener = listener
  }
}
