package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

/**
 * Where on the rich edit toolbar a button is placed.
 */
enum class RichEditButtonPlaceTypeEnum {
    FullscreenOnly
}
