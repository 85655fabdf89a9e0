package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

/**
 * What the rich edit toolbar's main action does.
 */
enum class RichEditToolbarMode {
    SEND
}
