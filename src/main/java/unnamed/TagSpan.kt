/*
 * A ReplacementSpan that reports the text width plus both paddings as its size and draws a rounded
 * rectangle behind the text. paddingLeft starts equal to paddingRight and changes only through
 * setPaddingLeft, so it has to be set before layout measures the span.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text as a tag: a rounded box of backgroundColor (corner radius in px) with the text in
 * textColor, padded left and right, raised by paddingBottom.
 */
class TagSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val radius: Int,
    private val paddingRight: Int,
    private val paddingBottom: Int,
) : ReplacementSpan() {
    private var paddingLeft = paddingRight

    fun setPaddingLeft(paddingLeft: Int) {
        this.paddingLeft = paddingLeft
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // For example, text measuring 40.4 px with 6 px padding on each side rounds to 40, giving
        // 52.
        return Math.round(paint.measureText(text, start, end)) + paddingLeft + paddingRight
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textWidth = paint.measureText(text, start, end)
        val metrics = paint.fontMetrics
        // The box spans the font's ascent to descent around baseline y, both shifted up by
        // paddingBottom, so it matches the text drawn at y - paddingBottom.
        val rect = RectF(x, y + metrics.ascent - paddingBottom, x + textWidth + paddingLeft + paddingRight, y + metrics.descent - paddingBottom)
        // The paint is shared with the rest of the line, so its color is restored after drawing.
        val oldColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + paddingLeft, y.toFloat() - paddingBottom, paint)
        paint.color = oldColor
    }
}
