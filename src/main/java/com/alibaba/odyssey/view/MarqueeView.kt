/*
 * Shows one string at a time from a list and, while running, slides the next one up from below
 * after each AUTO_SWITCH_DELAY wait. Two stacked TextViews trade roles: the visible one slides up
 * and out while the hidden one gets the next string and slides into place, after which the
 * outgoing one is hidden. A private main-thread Handler carries both the delayed advance tick and
 * the per-frame animation steps, so clearing it cancels the cycle. setTexts should come first,
 * since its posted measurement sets textHeight, and slideToNext does nothing while that height is
 * zero. The running flag survives detach and hiding, so attaching or showing the view again can
 * resume the cycle.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.cos
import unnamed.Logger8

/**
 * 跑马灯组件
 * 展示多条文案，每隔3秒自动切换到下一条文案，支持由下往上循环切换
 */
class MarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Primary and secondary are only starting roles; slideToNext picks outgoing and incoming by
     * visibility, so which view holds the current text alternates on each switch.
     */
    private val primaryView = TextView(context)
    private val secondaryView = TextView(context)

    /**
     * Changes only when an animation completes or setTexts resets it to 0.
     */
    var currentIndex = 0
        private set
    /**
     * running records that scrolling was requested and is kept across detach; animating stops a
     * second slide from starting while one is in progress.
     */
    private var running = false
    private var animating = false

    private val handler = Handler(Looper.getMainLooper())
    private var autoAdvanceRunnable: Runnable? = null
    private var animationRunnable: Runnable? = null

    /**
     * The distance each view travels per switch, and the view's own height once setTexts has run;
     * it stays 0 until the posted measurement runs. lastSwitchTime is the wall-clock start of the
     * current slide.
     */
    private var textHeight: Int = 0
    private var lastSwitchTime = 0L

    private val animationDuration = 500L

    private var texts: List<String> = emptyList()

    // 动画帧率
    private val frameRate = 60

    /**
     * Integer division: 1000 / 60 gives 16 ms between frames.
     */
    private val frameInterval: Long = 1000L / frameRate

    val currentText: String
        get() = texts.getOrNull(currentIndex) ?: ""

    /**
     * Both children are centered and stacked; with clipping to bounds and outline, a view shifted
     * down by textHeight lies outside the view and is not drawn.
     */
    init {
        // 初始化主布局， TextView均堆叠在中心位置，主TextView用于当前文案的显示
        primaryView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        // 副TextView用于在切换时短暂显示下一条文案
        secondaryView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        // TextView 的重力设置为左对齐
        primaryView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        primaryView.visibility = View.VISIBLE
        secondaryView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        secondaryView.visibility = View.GONE

        addView(primaryView)
        addView(secondaryView)

        clipChildren = true
        clipToPadding = true
        outlineProvider = RectOutlineProvider()
        clipToOutline = true
    }

    // 重写 dispatchDraw，使用 clipRect 裁剪子 View 的绘制区域
    // offset 不能超过组件本身大小
    override fun dispatchDraw(canvas: Canvas) {
        // Restoring to the saved count keeps the clip from leaking into later drawing even if a
        // child throws.
        val save = canvas.save()
        try {
            canvas.clipRect(0, 0, width, height)
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    fun setTypeface(typeface: Typeface?) {
        primaryView.typeface = typeface
        secondaryView.typeface = typeface
    }

    fun setTextAppearance(resId: Int) {
        primaryView.setTextAppearance(context, resId)
        secondaryView.setTextAppearance(context, resId)
    }

    fun setTextColor(color: Int) {
        primaryView.setTextColor(color)
        secondaryView.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        primaryView.textSize = size
        secondaryView.textSize = size
    }

    /**
     * Replaces the list and jumps back to index 0 without touching running or any scheduled tick.
     */
    fun setTexts(texts: List<String>) {
        this.texts = texts
        currentIndex = 0
        primaryView.text = texts.getOrNull(0) ?: ""
        secondaryView.text = texts.getOrNull(1) ?: ""
        primaryView.visibility = VISIBLE
        // 初始状态下只显示主 TextView，隐藏副 TextView
        secondaryView.visibility = GONE

        // Posted, so it runs after the current message and then fixes the view's height to one
        // line of text. Example: if measurement gives 0 and textSize is 40 px, textHeight becomes
        // 48.
        post {
            primaryView.measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED,
            )
            val measured = primaryView.measuredHeight
            textHeight = if (measured > 0) {
                measured
            } else {
                (primaryView.textSize * 1.2f).toInt()
            }
            val params = layoutParams
            if (params != null) {
                params.height = textHeight
                layoutParams = params
            }
            resetTranslations()
        }
    }

    fun startScrolling() {
        log("start")
        // An empty or single-item list never scrolls, and running stays as it was.
        if (texts.size <= 1) return
        running = true
        scheduleAutoAdvance()
    }

    fun stopScrolling() {
        log("stop")
        running = false
        // The handler is private to this view, so this clears only its own advance ticks and
        // animation frames; the named removals below then drop the stored references.
        handler.removeCallbacksAndMessages(null)
        autoAdvanceRunnable?.let {
            handler.removeCallbacks(it)
            autoAdvanceRunnable = null
        }
        animationRunnable?.let {
            handler.removeCallbacks(it)
            animationRunnable = null
        }
        animating = false
        // Puts both views back at rest; whichever view was visible stays visible.
        primaryView.translationY = 0f
        secondaryView.translationY = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (running && texts.size > 1) {
            startScrolling()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // running is restored after stopScrolling clears it, so onAttachedToWindow can restart the
        // cycle.
        val wasRunning = running
        stopScrolling()
        running = wasRunning
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        log("onVisibilityChanged, visibility:", visibility.toString())
        if (changedView === this) {
            if (visibility == View.VISIBLE) {
                if (running && texts.size > 1) {
                    startScrolling()
                }
            } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                // Only callbacks are cancelled here; running stays true, so becoming visible again
                // restarts through startScrolling, and translations are not reset.
                if (running) {
                    // 立即移除所有待执行的回调任务
                    handler.removeCallbacksAndMessages(null)
                    // 重置特定的回调任务
                    autoAdvanceRunnable?.let {
                        handler.removeCallbacks(it)
                        autoAdvanceRunnable = null
                    }
                    animationRunnable?.let {
                        handler.removeCallbacks(it)
                        animationRunnable = null
                    }
                    animating = false
                }
            }
        }
    }

    private fun scheduleAutoAdvance() {
        // Removing the old tick first keeps repeated starts from attach and visibility changes
        // from stacking several timers.
        autoAdvanceRunnable?.also(handler::removeCallbacks)
        autoAdvanceRunnable = Runnable {
            // Checked again at run time in case scrolling stopped after the tick was posted.
            if (!running) return@Runnable
            slideToNext()
        }.also { handler.postDelayed(it, AUTO_SWITCH_DELAY) }
    }

    /**
     * 滑动到下一条文案
     */
    private fun slideToNext() {
        // None of these early returns reschedules, so the cycle halts until startScrolling is
        // called again.
        if (animating || texts.size <= 1) return
        val height = textHeight
        if (height <= 0) return

        animating = true
        // Wraps to the start: with 3 texts, index 2 goes to 0.
        val nextIndex = (currentIndex + 1) % texts.size
        val outgoing = if (primaryView.visibility == VISIBLE) primaryView else secondaryView
        val incoming = if (primaryView.visibility == VISIBLE) secondaryView else primaryView

        incoming.text = texts[nextIndex]
        // The incoming view starts one line below, clipped out of sight.
        incoming.translationY = height.toFloat()
        incoming.visibility = VISIBLE
        lastSwitchTime = System.currentTimeMillis()

        // 使用 Runnable 驱动动画，计算当前动画进度，使用 easeProgress 函数进行缓动处理
        val animation = object : Runnable {
            override fun run() {
                //  计算当前动画进度
                val elapsed = System.currentTimeMillis() - lastSwitchTime
                // Progress is based on elapsed time, so late frames skip ahead instead of slowing
                // the slide. Example with textHeight 40: at 250 ms, progress is 0.5 and eased is
                // 0.5, so outgoing sits at -20 and incoming at 20.
                val progress = (elapsed / animationDuration.toFloat()).coerceIn(0f, 1f)
                val eased = easeProgress(progress)
                val outgoingOffset = -textHeight * eased
                val incomingOffset = textHeight * (1 - eased)
                outgoing.translationY = outgoingOffset
                incoming.translationY = incomingOffset
                if (progress < 1f) {
                    handler.postDelayed(this, frameInterval)
                } else {
                    // At the end the outgoing view is hidden and reset, which makes it the
                    // incoming view of the next switch, and the next tick is scheduled from here.
                    outgoing.visibility = GONE
                    outgoing.translationY = 0f
                    incoming.translationY = 0f
                    currentIndex = nextIndex
                    animating = false
                    animationRunnable = null
                    scheduleAutoAdvance()
                }
            }
        }
        animationRunnable = animation
        handler.post(animation)
    }

    /**
     * Primary at rest, secondary parked one line below.
     */
    private fun resetTranslations() {
        primaryView.translationY = 0f
        secondaryView.translationY = textHeight.toFloat()
    }

    /**
     * 缓动函数，动画曲线使用余弦函数
     */
    private fun easeProgress(input: Float): Float {
        // Maps 0 to 0, 0.5 to 0.5 and 1 to 1 with a slow start and end: cos(pi) = -1 gives 0, and
        // cos(2pi) = 1 gives 1.
        return ((cos((input + 1) * Math.PI) / 2.0f) + 0.5f).toFloat()
    }

    /**
     * 自定义 ViewOutlineProvider，用于提供一个矩形的轮廓，以便在绘制时进行裁剪
     */
    class RectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Clips to the full view rectangle at its size when the outline is requested.
            outline.setRect(0, 0, view.width, view.height)
        }
    }

    private fun log(vararg message: String) {
        Logger8.log(TAG, *message)
    }

    companion object {
        private const val TAG = "MarqueeView"

        /**
         * The wait, in ms, after startScrolling and after each finished slide before the next
         * slide begins.
         */
        const val AUTO_SWITCH_DELAY: Long = 3_000L
    }
}
