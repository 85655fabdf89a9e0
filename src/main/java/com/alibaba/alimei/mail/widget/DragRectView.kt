/*
 * Draws a dashed rectangle outline inset by the view's padding, with an optional description
 * string centred inside it. The constructor reads colours, line width and text size from styled
 * attributes, falling back to resource colours and fixed sizes, and prepares one shared Paint. The
 * onDraw method picks the active or normal colour pair from the view's activated state, strokes
 * the outline, then reuses the same Paint in fill style for the text. Each setter stores its value
 * and calls invalidate, so the change shows on the next draw.
 */
package com.alibaba.alimei.mail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import unnamed.ColorRes6
import unnamed.Styleables

class DragRectView : View {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context) : this(context, null, -1)

    constructor(context: Context, attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, Styleables.DragRectView, defStyleAttr, 0)
        normalColor = a.getColor(Styleables.DragRectView_normalColor,
                context.resources.getColor(ColorRes6.ui_common_alert_bg_color_alpha_28))
        activeColor = a.getColor(Styleables.DragRectView_activeColor,
                context.resources.getColor(ColorRes6.ui_common_alert_bg_color))
        // With no lineWidth attribute the outline is 4 pixels wide, not 4 dp.
        lineWidth = a.getDimensionPixelSize(Styleables.DragRectView_lineWidth, 4)
        description = a.getString(Styleables.DragRectView_dragDescription)
        descNormalColor = a.getColor(Styleables.DragRectView_descTextNormalColor,
                context.resources.getColor(ColorRes6.ui_common_alert_bg_color_alpha_28))
        descActiveColor = a.getColor(Styleables.DragRectView_descTextActiveColor,
                context.resources.getColor(ColorRes6.ui_common_alert_bg_color))
        // The default is 14 dp turned into pixels; on a density of 2.0 that gives 28 pixels.
        descTextSize = a.getDimensionPixelSize(Styleables.DragRectView_descTextSize,
                (14 * context.resources.displayMetrics.density).toInt())
        a.recycle()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        // Dashes are 10 pixels on and 15 off, starting at phase 0.
        paint.pathEffect = DashPathEffect(floatArrayOf(10f, 15f), 0f)
        paint.isFakeBoldText = true
    }

    private var normalColor: Int = 0
    private var activeColor: Int = 0
    private val paint: Paint = Paint()
    private var lineWidth: Int = 0

    private var description: String? = null
    private var descNormalColor: Int = 0
    private var descActiveColor: Int = 0
    private var descTextSize: Int = 0

    /**
     * State from the last draw stays on the shared Paint, so each pass sets colour, style and
     * stroke width again before using it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isActivated) {
            paint.color = activeColor
        } else {
            paint.color = normalColor
        }
        paint.style = Paint.Style.STROKE

        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()

        // The Paint's own stroke width is saved here and restored at the text step, so the outline
        // width does not carry over into the text.
        val oldWidth = paint.strokeWidth
        paint.strokeWidth = lineWidth.toFloat()

        val path = Path()
        path.moveTo(left, top)
        path.lineTo(right, top)
        path.lineTo(right, bottom)
        path.lineTo(left, bottom)
        path.lineTo(left, top)

        canvas.drawPath(path, paint)
        path.close()


        if (description != null) {
            if (isActivated) {
                paint.color = descActiveColor
            } else {
                paint.color = descNormalColor
            }
            paint.textSize = descTextSize.toFloat()

            paint.strokeWidth = oldWidth
            paint.style = Paint.Style.FILL

            val metrics = paint.fontMetrics
            // The baseline is the box centre minus half of fontMetrics.top and half of
            // fontMetrics.bottom, which centres the glyph box vertically; with centre 100, top -20
            // and bottom 6, y = 100 + 10 - 3 = 107.
            canvas.drawText(description!!,
                    ((left + right).toInt() shr 1).toFloat(),
                    (((top + bottom).toInt() shr 1) - (metrics.top.toInt() shr 1) - (metrics.bottom.toInt() shr 1)).toFloat(),
                    paint)
        }
    }

    fun setActiveColor(activeColor: Int) {
        this.activeColor = activeColor
        invalidate()
    }

    fun setNormalColor(normalColor: Int) {
        this.normalColor = normalColor
        invalidate()
    }


    fun setDescription(description: String) {
        this.description = description
        invalidate()
    }

    fun setDescNormalColor(descNormalColor: Int) {
        this.descNormalColor = descNormalColor
        invalidate()
    }

    fun setDescActiveColor(descActiveColor: Int) {
        this.descActiveColor = descActiveColor
        invalidate()
    }

    fun setDescTextSize(descTextSize: Int) {
        this.descTextSize = descTextSize
        invalidate()
    }

}
