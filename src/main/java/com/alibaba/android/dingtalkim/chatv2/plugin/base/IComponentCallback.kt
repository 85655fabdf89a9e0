package com.alibaba.android.dingtalkim.chatv2.plugin.base

import unnamed.ChatComponent

/**
 * 组件通知所在页面自己的布局变化
 */
interface IComponentCallback {
    fun onComponentMarginChanged(component: ChatComponent, model: LayoutChangeModel)
}
