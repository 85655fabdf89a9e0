package com.alibaba.android.dingtalkim.imtools.scene

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The celebrate part of the chat page's scene: a tap on the input's celebrate button lets emotions
 * fall over the page with the celebrate text for a moment, and tells the listener.
 */
class CelebrateSceneHelper(
    val activity: Activity,
    val celebrateButton: ImageView?,
    val fallingView: FallingView?,
    val celebrateTextView: TextView?,
    val listView: View?
) {
    /** Told of each celebration. */
    fun interface OnCelebrateListener {
        fun onCelebrate()
    }

    private var listener: OnCelebrateListener? = null
    private val hide = Runnable {
        fallingView?.visibility = View.GONE
        celebrateTextView?.visibility = View.GONE
    }

    init {
        celebrateButton?.setOnClickListener { listener?.onCelebrate() }
    }

    fun setOnCelebrateListener(listener: OnCelebrateListener?) {
        this.listener = listener
    }

    fun play() {
        val falling = fallingView ?: return
        falling.visibility = View.VISIBLE
        celebrateTextView?.visibility = View.VISIBLE
        falling.removeCallbacks(hide)
        falling.postDelayed(hide, SHOW_MILLIS)
    }

    companion object {
        const val SHOW_MILLIS = 1500L
    }
}
