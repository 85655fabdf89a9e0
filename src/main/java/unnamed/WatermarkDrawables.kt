/*
 * Makes the card watermark as a Drawable that repeats one line of text in a faint, slanted grid.
 * The factory turns dp sizes into pixels with the display density and hands them to the private
 * drawable class, which does all the drawing.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.alibaba.android.dingtalkim.adapters.CardWatermarkObject

/**
 * The watermark drawn over a card message: its text repeated across the card, slanted and faint.
 */
object WatermarkDrawables {

    @JvmStatic
    fun createWatermarkDrawable(context: Context, watermark: CardWatermarkObject): Drawable {
        val density = context.resources.displayMetrics.density
        // A missing text becomes an empty string, which draw skips. The text is 12 dp, repeated
        // every 120 dp across and every 60 dp down; at density 3.0 that is 36, 360 and 180 pixels.
        return TextWatermark(watermark.text ?: "", 12 * density, 120 * density, 60 * density)
    }

    private class TextWatermark(
        private val text: String,
        textSize: Float,
        private val stepX: Float,
        private val stepY: Float
    ) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.textSize = textSize
            // Black with alpha 0x1A (26 of 255), about 10% opaque; setAlpha later replaces this
            // alpha.
            it.color = 0x1A000000
        }

        override fun draw(canvas: Canvas) {
            if (text.isEmpty()) return
            val b = bounds
            // The clip and rotation are undone by the restore at the end, so later drawing on the
            // canvas is not affected.
            canvas.save()
            canvas.clipRect(b)
            canvas.rotate(-20f, b.exactCenterX(), b.exactCenterY())
            // Rows and columns start one full height or width before the bounds and end one after,
            // so the text rotated by -20 degrees still reaches the corners; for a 300 px tall
            // card, y runs from top-300 to just below bottom+300.
            var y = b.top - b.height().toFloat()
            while (y < b.bottom + b.height()) {
                var x = b.left - b.width().toFloat()
                while (x < b.right + b.width()) {
                    canvas.drawText(text, x, y, paint)
                    x += stepX
                }
                y += stepY
            }
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
