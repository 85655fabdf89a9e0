/*
 * Holds the settings of a page shown as a bottom sheet: the activity, the optional scroll and
 * height listeners, and whether the sheet is enabled. The constructor is private, so only Builder
 * makes one, and build() copies the builder's current values.
 */
package com.alibaba.android.dingtalkui.bottomsheet

import android.app.Activity

/**
 * 页面以底部弹层方式展示时的参数
 */
class BottomSheetInitParam private constructor(
        val activity: Activity,
        val onScrollListener: OnScrollListener?,
        val onHeightChangeListener: OnHeightChangeListener?,
        val isEnabled: Boolean
) {
    class Builder(private val activity: Activity) {
        private var onScrollListener: OnScrollListener? = null
        private var onHeightChangeListener: OnHeightChangeListener? = null
        /**
         * The sheet is off unless setEnabled(true) is called, so a param built with no setters has
         * isEnabled false and null listeners.
         */
        private var enabled = false

        fun setOnScrollListener(listener: OnScrollListener?): Builder {
            onScrollListener = listener
            return this
        }

        fun setOnHeightChangeListener(listener: OnHeightChangeListener?): Builder {
            onHeightChangeListener = listener
            return this
        }

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun build(): BottomSheetInitParam {
            return BottomSheetInitParam(activity, onScrollListener, onHeightChangeListener, enabled)
        }
    }
}
