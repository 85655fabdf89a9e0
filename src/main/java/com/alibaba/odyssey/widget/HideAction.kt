/*
 * Hides a shown overlay by setting it GONE and clearing panelShown. The WebView and views stay in
 * place, so ShowAction can reveal them again. When isPanelAllowed is true, it also sets keepAlive
 * to false.
 */
package com.alibaba.odyssey.widget

import android.view.View

internal object HideAction : () -> Unit {

    override fun invoke() {
        if (OdysseyFloatManager.isPanelAllowed()) {
            OdysseyFloatManager.keepAlive = false
            val view = OdysseyFloatManager.overlayView ?: return
            if (!OdysseyFloatManager.panelShown) return
            view.setVisibility(View.GONE)
            OdysseyFloatManager.panelShown = false
            OdysseyFloatManager.hide()
        } else {
            val view = OdysseyFloatManager.overlayView ?: return
            if (!OdysseyFloatManager.panelShown) return
            view.setVisibility(View.GONE)
            OdysseyFloatManager.panelShown = false
            OdysseyFloatManager.hide()
        }
    }
}
