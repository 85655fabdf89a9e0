/*
 * Restores the card to a fixed 400dp height, for example 1200 px at density 3.0. Does nothing when
 * the manager has no context or card.
 */
package com.alibaba.odyssey.widget

import androidx.cardview.widget.CardView

internal object ResetHeightAction : () -> Unit {

    override fun invoke() {
        val currentContext = OdysseyFloatManager.context ?: return
        if (OdysseyFloatManager.cardView != null) {
            val card: CardView = OdysseyFloatManager.cardView!!
            val params = card.getLayoutParams()
            params.height = OdysseyFloatManager.dpToPx(currentContext, 400f)
            card.setLayoutParams(params)
        }
    }
}
