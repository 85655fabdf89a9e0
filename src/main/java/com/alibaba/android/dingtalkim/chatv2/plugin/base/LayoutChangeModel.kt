package com.alibaba.android.dingtalkim.chatv2.plugin.base

/**
 * 组件布局的变化：变化的位置与新的高度（px）
 */
class LayoutChangeModel(val position: POSITION, val height: Int) {
    enum class POSITION {
        TOP_MENU_HEIGHT
    }
}
