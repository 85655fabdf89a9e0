/*
 * Draws a tree-style connector: a vertical line near the left edge with a horizontal branch to the
 * right edge at mid-height. Color, width and line type come from attributes or setters, and each
 * setter invalidates the view so the next draw uses the new value. START and MIDDLE draw the full
 * vertical line. END stops it at the branch, forming an L.
 */
package com.alibaba.alimei.mail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import unnamed.ColorRes6
import unnamed.StyleableIds

class RelationLineView : View {
    enum class LineType {
        START, MIDDLE, END
    }

    private var paint: Paint


    var color = 0
        set(color) {
            field = color
            invalidate()
        }
    var lineWidth = 0
        set(lineWidth) {
            field = lineWidth
            invalidate()
        }
    var lineType: LineType = LineType.START
        set(lineType) {
            field = lineType
            invalidate()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, StyleableIds.RelationLineView, defStyleAttr, 0)
        color = array.getColor(StyleableIds.RelationLineView_color, context.resources.getColor(ColorRes6.ui_common_level5_base_color))
        // The default of 4 is in pixels, not dp.
        lineWidth = array.getDimensionPixelSize(StyleableIds.RelationLineView_width, 4)
        array.recycle()

        paint = Paint()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.LEFT
        paint.isFakeBoldText = true
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Shifted right by half the stroke width so the centered stroke is not clipped at the left
        // padding. A lineWidth of 4 gives paddingLeft + 2.
        val left = paddingLeft.toFloat() + (lineWidth shr 1)

        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Integer half of the content height: top 0 and bottom 51 give center 25.
        val center = ((bottom - top).toInt() shr 1) + top
        paint.color = color
        paint.strokeWidth = lineWidth.toFloat()

        val path = Path()
        path.moveTo(left, top)

        when (lineType) {
            LineType.START -> {
                path.lineTo(left, bottom)
                path.moveTo(left, center)
                path.lineTo(right, center)
            }
            LineType.MIDDLE -> {
                path.lineTo(left, bottom)
                path.moveTo(left, center)
                path.lineTo(right, center)
            }
            // The vertical part ends at the branch point, so nothing is drawn below center.
            LineType.END -> {
                path.lineTo(left, center)
                path.lineTo(right, center)
            }
            else -> {
            }
        }

        canvas.drawPath(path, paint)
        path.close()
    }

}
