/*
 * Draws chapter markers on top of a standard seek bar. After setPoints supplies positions in the
 * bar's progress units, onDraw paints the normal track and thumb first and then a small dot at
 * each position, with the dot size taken from mHighlightHeight.
 */
package com.alibaba.android.teleconf.widget.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import unnamed.ColorIds2
import unnamed.UiDimens

open class ChapterSeekBar : AppCompatSeekBar {
    private val pointPaint = Paint()
    private var showPoints: Boolean = false
    private var chapterPoints: List<Long>? = null
    /**
     * Diameter of each chapter dot in pixels; the subclass updates it whenever it changes the
     * track height.
     */
    var mHighlightHeight = defaultHighlightHeight

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        pointPaint.color = ContextCompat.getColor(context, ColorIds2.final_conf_highlight_seek_bar_point_color)
        pointPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showPoints) {
            // 在每个章节位置绘制圆点
            if (chapterPoints?.isNotEmpty() == true) {
                chapterPoints!!.forEach {
                    // Maps a position to x in proportion to max, multiplying in Long before
                    // dividing; for example, position 30 with max 100 on a 400-pixel-wide bar
                    // gives 120.
                    val px = (it * width / max).toFloat()
                    // The dot starts at px instead of being centred on it, and its box is centred
                    // vertically in the view with 0.5 px trimmed from the top and the bottom.
                    canvas.drawOval(
                        px + 0,
                        getHeight() / 2.0f - mHighlightHeight / 2.0f + 0.5f,
                        px + mHighlightHeight,
                        getHeight() / 2.0f + mHighlightHeight / 2.0f - 0.5f,
                        pointPaint
                    )

                }
            }
        }
    }

    /**
     * Stores the given list reference and turns markers on; the dots appear on the next onDraw.
     */
    fun setPoints(chapterPoints: List<Long>) {
        this.showPoints = true
        this.chapterPoints = chapterPoints
    }

    companion object {
        private val defaultHighlightHeight = UiDimens.seekBarHighlightHeight

        fun getDefaultHighlightHeight(): Int = defaultHighlightHeight
    }
}
