/*
 * Sets the card to the dp height given at construction, converted to pixels with the manager's
 * context. Example: 500dp at density 2.0 becomes 1000 px. Does nothing without a context or card.
 */
package com.alibaba.odyssey.widget

import androidx.cardview.widget.CardView

internal class EnlargeHeightAction(private val height: Int) : () -> Unit {

    override fun invoke() {
        val currentContext = OdysseyFloatManager.context ?: return
        if (OdysseyFloatManager.cardView != null) {
            val card: CardView = OdysseyFloatManager.cardView!!
            val params = card.getLayoutParams()
            params.height = OdysseyFloatManager.dpToPx(currentContext, height.toFloat())
            card.setLayoutParams(params)
        }
    }
}
