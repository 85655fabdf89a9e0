/*
 * Keeps whether this page is selected. setSelected calls dispatchVisibility only when the value
 * changes, while setPageSelected changes the flag without telling subclasses.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.thread

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment

/**
 * 话题页里一个分页的基类：记录分页是否被选中，选中状态变化时告诉子类分页是否可见
 */
abstract class ConvThreadPagerBaseFragment : DingtalkBaseFragment() {
    private var pageSelected = false

    fun isPageSelected(): Boolean = pageSelected

    /**
     * A later setSelected with the same value then dispatches nothing.
     */
    fun setPageSelected(selected: Boolean) {
        pageSelected = selected
    }

    open fun setSelected(selected: Boolean) {
        if (pageSelected == selected) {
            return
        }
        pageSelected = selected
        dispatchVisibility(selected)
    }

    /**
     * 分页变为可见或不可见
     */
    open fun dispatchVisibility(visible: Boolean) {
    }
}
