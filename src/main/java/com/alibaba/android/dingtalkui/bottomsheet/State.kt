/*
 * Two height states; IBottomSheetStyle reports one and listeners receive one.
 */
package com.alibaba.android.dingtalkui.bottomsheet

/**
 * 底部弹层页面的高度状态：收起或展开到最大
 */
enum class State {
    MIN,
    MAX
}
