/*
 * Callbacks for a sheet's height changes. Every method has a default (no view, not handled), so an
 * implementer overrides only what it needs.
 */
package com.alibaba.android.dingtalkui.bottomsheet

import android.view.View
import com.alibaba.android.dingtalkui.activity.BaseUIActivity

/**
 * 底部弹层高度变化的监听：键盘弹起时随之变化的视图，以及高度切换动画的开始与结束
 */
interface OnHeightChangeListener {
    fun getKeyboardChangeView(activity: BaseUIActivity): View? = null

    /**
     * @return 已处理时为 true
     */
    fun onModeAnimationStart(activity: BaseUIActivity, targetState: State?, deltaHeight: Int): Boolean = false

    /**
     * @return 已处理时为 true
     */
    fun onModeAnimationEnd(activity: BaseUIActivity, targetState: State?, deltaHeight: Int): Boolean = false
}
