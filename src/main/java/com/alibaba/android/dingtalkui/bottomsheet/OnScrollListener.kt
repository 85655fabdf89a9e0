/*
 * Questions a bottom sheet asks the content inside it.
 */
package com.alibaba.android.dingtalkui.bottomsheet

/**
 * 底部弹层里的内容：能否向上滚动，以及返回键是否由内容处理
 */
interface OnScrollListener {
    fun canScrollTop(): Boolean

    fun onBackPressed(): Boolean
}
