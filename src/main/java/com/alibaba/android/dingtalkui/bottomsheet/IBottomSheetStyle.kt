package com.alibaba.android.dingtalkui.bottomsheet

/**
 * 底部弹层页面的当前样式
 */
interface IBottomSheetStyle {
    fun getState(): State
}
