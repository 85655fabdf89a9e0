package com.alibaba.android.dingtalkim.imtools.popup

import android.widget.PopupWindow

/**
 * The pop-up that offers the latest photo for sending.
 */
class PopupGalleryManager {
    private var popup: PopupWindow? = null

    fun show(popup: PopupWindow) {
        this.popup = popup
    }

    fun hide() {
        popup?.dismiss()
        popup = null
    }
}
