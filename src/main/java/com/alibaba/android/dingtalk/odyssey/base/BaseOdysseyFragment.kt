package com.alibaba.android.dingtalk.odyssey.base

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The feed's main page as a home-screen tab. The page counts as shown while it is started and not
 * hidden: onShow and onHide follow that state.
 */
abstract class BaseOdysseyFragment : Fragment() {
    private var started = false
    private var shown = false

    abstract fun onShow()

    abstract fun onHide()

    /** The host hands over the container under the page and the bar it placed there. */
    abstract fun attachBottomBar(bottomContainer: ViewGroup, bottomBar: BaseOdysseyBottomBar?)

    /** The host's touch events, before its own views get them; true when the page used the event. */
    abstract fun onDispatchTouchEvent(ev: MotionEvent?): Boolean

    override fun onStart() {
        super.onStart()
        started = true
        updateShown()
    }

    override fun onStop() {
        super.onStop()
        started = false
        updateShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateShown()
    }

    private fun updateShown() {
        val visible = started && !isHidden
        if (visible == shown) {
            return
        }
        shown = visible
        if (visible) {
            onShow()
        } else {
            onHide()
        }
    }
}
