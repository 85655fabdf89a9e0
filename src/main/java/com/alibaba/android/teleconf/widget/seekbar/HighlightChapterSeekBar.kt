/*
 * Extends the chapter seek bar with three visual states, default, highlight and drag, and gives
 * each its own progress and thumb drawables. Each drawable comes from an XML attribute or falls
 * back to a companion default. Touch start and stop from the internal listener go to a
 * StatusController, whose callback is dispatchStatus, and dispatchStatus swaps drawables and
 * resizes the track. On API 23+, returning to default fades the progress colour instead of
 * swapping the drawable. Outside code receives seek events through setSeekBarChangeListener,
 * because the view keeps the framework listener slot for its own use.
 */
package com.alibaba.android.teleconf.widget.seekbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import unnamed.ColorIds2
import unnamed.ConferenceFlags
import unnamed.DrawableIds2
import unnamed.ConfLogger
import unnamed.StatusController
import unnamed.Styleable
import unnamed.UiDimens

/**
 * 会议章节定制seekbar
 */
class HighlightChapterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChapterSeekBar(context, attrs, defStyleAttr) {

    /**
     * Outside listener, called from the internal listener installed in init; calling
     * setOnSeekBarChangeListener directly would replace that internal listener and stop the state
     * changes.
     */
    private var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    fun setSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        seekBarChangeListener = listener
    }

    /**
     * Read once at construction; it gates the reflection path that changes the track height below
     * API 29.
     */
    private val reflectionEnabled = ConferenceFlags.isMustSetProgressBarHeightEnabled()

    @DrawableRes
    private val progressDefaultRes: Int  //默认进度条
    @DrawableRes
    private val progressHighlightRes: Int  //高亮状态进度条
    @DrawableRes
    private val progressDragRes: Int    //拖动状态进度条
    @DrawableRes
    private val thumbDefaultRes: Int //默认状态的滑块
    @DrawableRes
    private val thumbHighlightRes: Int //高亮状态下的滑块
    @DrawableRes
    private val thumbDragRes: Int    //拖动状态下的滑块
    @ColorInt
    private val progressColor: Int  //默认状态进度条颜色
    @ColorInt
    private val progressHighlightColor: Int  //高亮状态下进度条颜色

    /**
     * Colour the progress layer currently shows. The fade starts from this value, so highlight and
     * drag set it to the highlight colour so that the next fade begins there.
     */
    @ColorInt
    private var currentColor: Int

    /**
     * The running fade, or null; its own listener clears it on end or cancel.
     */
    private var animatorSet: AnimatorSet? = null

    private var statusController: StatusController? = null

    /**
     * Assumes the current progressDrawable is a LayerDrawable whose android.R.id.progress layer is
     * a ClipDrawable wrapping a GradientDrawable; any other structure throws ClassCastException on
     * access.
     */
    private val mProgressDrawableProgressItem: GradientDrawable
        @RequiresApi(23)
        get() = ((progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress) as ClipDrawable).drawable as GradientDrawable

    init {
        // Each attribute falls back to the matching companion default when the XML or style does
        // not set it.
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.HighlightChapterSeekBar)
        progressDefaultRes =
            typedArray.getResourceId(Styleable.HighlightChapterSeekBar_progressDrawableDefault, progressDefaultDrawable)
        progressHighlightRes =
            typedArray.getResourceId(Styleable.HighlightChapterSeekBar_progressDrawableHighlight, progressHighlightDrawable)
        progressDragRes =
            typedArray.getResourceId(Styleable.HighlightChapterSeekBar_progressDrawableDrag, progressDragDrawable)
        thumbDefaultRes =
            typedArray.getResourceId(Styleable.HighlightChapterSeekBar_thumbDrawableDefault, thumbDefaultDrawable)
        thumbHighlightRes =
            typedArray.getResourceId(Styleable.HighlightChapterSeekBar_thumbDrawableHighlight, thumbHighlightDrawable)
        thumbDragRes =
            typedArray.getResourceId(Styleable.HighlightChapterSeekBar_thumbDrawableDrag, thumbDragDrawable)
        progressColor = typedArray.getColor(
            Styleable.HighlightChapterSeekBar_progressColor,
            resolveColor(progressDefaultColor)
        )
        progressHighlightColor = typedArray.getColor(
            Styleable.HighlightChapterSeekBar_progressHighlightColor,
            resolveColor(progressHighlightColorRes)
        )
        typedArray.recycle()

        progressDrawable = resolveDrawable(progressDefaultRes)
        thumb = resolveDrawable(thumbDefaultRes)
        // A zero offset lets the thumb sit flush at the ends. Assigning a new thumb recomputes the
        // offset, so dispatchStatus resets it after every swap.
        thumbOffset = 0
        currentColor = progressColor

        // The controller receives dispatchStatus as its callback and decides which status to send
        // and when.
        statusController = StatusController {
            dispatchStatus(it)
        }

        // Tracking start and stop reach the status controller before the outside listener sees
        // them; progress changes pass straight through.
        setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                this@HighlightChapterSeekBar.onTrackingStart()
                seekBarChangeListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                this@HighlightChapterSeekBar.onTrackingStop()
                seekBarChangeListener?.onStopTrackingTouch(seekBar)
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
            }
        })

    }

    /**
     * Sets track thickness and dot size together. From API 29 it uses the public height setters.
     * Below that, and only when the flag allows, it writes ProgressBar's private fields by
     * reflection; on failure it logs the error and leaves mHighlightHeight unchanged. With the
     * flag off on older devices, nothing changes.
     */
    private fun setProgressBarHeight(height: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            minHeight = height
            maxHeight = height
            mHighlightHeight = height
        } else if (reflectionEnabled) {
            // 低版本通过反射设置 ProgressBar 的 mMaxHeight / mMinHeight
            getProgressBarClass()?.let {
                try {
                    it.getDeclaredField("mMaxHeight").apply {
                        isAccessible = true
                        this.set(this@HighlightChapterSeekBar, height)
                    }
                    it.getDeclaredField("mMinHeight").apply {
                        isAccessible = true
                        this.set(this@HighlightChapterSeekBar, height)
                    }
                    mHighlightHeight = height
                } catch (e: Exception) {
                    ConfLogger.log("HighlightChapterSeekBar", "setProgressBarHeight error: \n" + Log.getStackTraceString(e))
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun animateProgressColor(@ColorInt color: Int) {
        // Stops any earlier fade so two animators do not write the colour at the same time.
        animatorSet?.cancel()
        // Mutating first keeps the colour change from reaching other views that share this
        // drawable's state.
        progressDrawable = progressDrawable.mutate()
        // Starts from the colour showing now, so an interrupted fade restarts from the partial
        // colour instead of jumping.
        val valueAnimator = ValueAnimator.ofArgb(currentColor, color)
        valueAnimator.duration = 1000L
        valueAnimator.addUpdateListener {
            val animatedColor = it.animatedValue as Int
            this@HighlightChapterSeekBar.currentColor = animatedColor
            mProgressDrawableProgressItem.setColor(animatedColor)
        }
        animatorSet = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    animatorSet = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animatorSet = null
                }
            })
            playTogether(valueAnimator)
            start()
        }
    }

    /**
     * Walks up from the parent class to find ProgressBar by name, because the private height
     * fields are declared there; returns null if ProgressBar is never reached.
     */
    private fun getProgressBarClass(): Class<*>? {
        var temp: Class<*>? = this::class.java.superclass
        while (temp != null) {
            if (TextUtils.equals(ProgressBar::class.java.name, temp.name)) {
                return temp
            }
            temp = temp.superclass
        }
        return null
    }

    /**
     * Default keeps the current progress drawable and only fades its colour on API 23+; below API
     * 23 it swaps in the default drawable, and it never restores the track height. Highlight and
     * drag set their heights, stop any fade, record the highlight colour and swap both drawables.
     */
    private fun dispatchStatus(status: SeekBarStatus) {
        when (status) {

            SeekBarStatus.Default -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    animateProgressColor(progressColor)
                } else {
                    progressDrawable = resolveDrawable(progressDefaultRes)
                }
                thumb = resolveDrawable(thumbDefaultRes)
            }

            SeekBarStatus.HIGHLIGHT -> {
                setProgressBarHeight(getDefaultHighlightHeight())
                animatorSet?.cancel()
                currentColor = progressHighlightColor
                progressDrawable = resolveDrawable(progressHighlightRes)
                thumb = resolveDrawable(thumbHighlightRes)
            }

            SeekBarStatus.DRAG -> {
                setProgressBarHeight(dragHeight)
                animatorSet?.cancel()
                currentColor = progressHighlightColor
                progressDrawable = resolveDrawable(progressDragRes)
                thumb = resolveDrawable(thumbDragRes)
            }
            else -> {
            }
        }
        // The thumb swaps above reset the offset, so it is forced back to zero after every status.
        thumbOffset = 0
    }

    @ColorInt
    private fun resolveColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    private fun resolveDrawable(@DrawableRes resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }

    /**
     * The internal listener also calls this on touch start; calling it from outside feeds the same
     * status controller.
     */
    fun onTrackingStart() {
        statusController?.startTracking()
    }

    fun onTrackingStop() {
        statusController?.stopTracking()
    }

    /**
     * Fallback resource ids, used when the matching XML attribute is not set.
     */
    companion object {
        @DrawableRes
        private val progressDefaultDrawable = DrawableIds2.bg_conf_highlight_seek_bar_progress_default

        @DrawableRes
        private val progressHighlightDrawable = DrawableIds2.bg_conf_highlight_seek_bar_progress_highlight

        @DrawableRes
        private val progressDragDrawable = DrawableIds2.bg_conf_highlight_seek_bar_progress_drag

        @DrawableRes
        private val thumbDefaultDrawable = DrawableIds2.bg_conf_highlight_seek_bar_thumb_default

        @DrawableRes
        private val thumbHighlightDrawable = DrawableIds2.bg_conf_highlight_seek_bar_thumb_highlight

        @DrawableRes
        private val thumbDragDrawable = DrawableIds2.bg_conf_highlight_seek_bar_thumb_drag

        //拖动状态时，progress的高度
        private val dragHeight = UiDimens.seekBarDragHeight

        @ColorRes
        private val progressDefaultColor = ColorIds2.final_conf_highlight_seek_bar_progress_default_color

        @ColorRes
        private val progressHighlightColorRes = ColorIds2.final_conf_highlight_seek_bar_progress_highlight_color
    }
}
