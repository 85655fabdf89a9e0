/*
 * Lists the five states the input area moves between.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

/**
 * 输入区的状态：隐藏、未激活、激活（普通 / 全屏）与禁言
 */
enum class RichInputState {
    Hide,
    Inactive,
    ActiveNormal,
    ActiveFullScreen,
    Banned
}
