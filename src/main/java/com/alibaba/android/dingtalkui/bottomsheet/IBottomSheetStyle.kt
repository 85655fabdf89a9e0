/*
 * Lets a page read its sheet's height state and switch between maximum and normal height.
 */
package com.alibaba.android.dingtalkui.bottomsheet

/**
 * 底部弹层页面的当前样式
 */
interface IBottomSheetStyle {
    fun getState(): State

    /**
     * 页面正以底部弹层（而非整页）展示时为 true
     */
    fun isBottomStyle(): Boolean

    /**
     * 展开到最大
     */
    fun maximize()

    /**
     * 恢复到普通高度
     */
    fun normalize()
}
