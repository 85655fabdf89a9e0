package com.alibaba.android.dingtalkim.adapters.combinedholder.sendergrid

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.wukong.im.Message

/**
 * Shows messages just combined into a row flying in: one line per message, sliding up and fading
 * in; the listener hears the start and the end.
 */
class RealTimeCombineAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** What the view needs of its row: the organisation the conversation belongs to. */
    interface Host {
        fun getOrgId(): Long
    }

    private var host: Host? = null

    fun setHost(host: Host?) {
        this.host = host
    }

    fun playAnimation(messages: List<Message>, position: Int, listener: Animator.AnimatorListener?) {
        removeAllViews()
        val animators = ArrayList<Animator>()
        for ((index, message) in messages.withIndex()) {
            val line = TextView(context)
            line.text = unnamed.MessageSummaryUtils.getSummary(message)
            line.alpha = 0f
            addView(line)
            val fade = ObjectAnimator.ofFloat(line, "alpha", 0f, 1f)
            val slide = ObjectAnimator.ofFloat(line, "translationY", SLIDE_PX, 0f)
            fade.startDelay = index * STEP_MS
            slide.startDelay = index * STEP_MS
            animators.add(fade)
            animators.add(slide)
        }
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = DURATION_MS
        listener?.let { set.addListener(it) }
        set.start()
    }

    companion object {
        private const val DURATION_MS = 300L
        private const val STEP_MS = 60L
        private const val SLIDE_PX = 40f
    }
}
