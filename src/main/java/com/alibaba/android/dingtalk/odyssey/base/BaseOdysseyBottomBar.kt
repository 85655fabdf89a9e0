package com.alibaba.android.dingtalk.odyssey.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The feed's bottom bar that the host places under the feed; told when its page shows and hides. */
abstract class BaseOdysseyBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun onShow()

    abstract fun onHide()
}
