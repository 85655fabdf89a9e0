package com.alibaba.android.dingtalkim.chatv2.plugin.bottom

/**
 * What the bottom area's toolbar tells its component: the bar was shown or hidden.
 */
class ToolbarCallback {
    var shown = false
        private set

    fun onVisibilityChanged(visible: Boolean) {
        shown = visible
    }
}
