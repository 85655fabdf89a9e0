/*
 * Makes a hidden overlay visible again and resumes its WebView. Does nothing when no overlay
 * exists or the panel is already shown.
 */
package com.alibaba.odyssey.widget

import android.view.View

internal object ShowAction : () -> Unit {

    override fun invoke() {
        val view = OdysseyFloatManager.overlayView ?: return
        if (OdysseyFloatManager.panelShown) return
        view.setVisibility(View.VISIBLE)
        OdysseyFloatManager.panelShown = true
        OdysseyFloatManager.resume()
    }
}
