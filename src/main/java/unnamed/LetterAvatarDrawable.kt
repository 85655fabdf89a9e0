/*
 * Draws an avatar made of a rounded gradient background with the text's first letter centered on
 * it in bold white. The initial, background and paint are built once at construction; draw fits
 * the background to the current bounds and centers the letter.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import com.alibaba.android.dingtalkui.grouplist.ColorGradientStyles

import java.util.Locale

class LetterAvatarDrawable @JvmOverloads constructor(
    context: Context,
    text: String?,
    textSizePx: Float = UiDimens.defaultTextSize,
    roundRadiusPx: Float = UiDimens.defaultRoundRadius
) : Drawable() {

    /**
     * Trims the text, takes its first character and uppercases it with Locale.ROOT; null or blank
     * text yields an empty initial.
     */
    private val initial: String = text?.trim()
        ?.firstOrNull()
        ?.toString()
        ?.uppercase(Locale.ROOT)
        .orEmpty()

    private val background: GradientDrawable = ColorGradientStyles.applyCornerRadius(
        GradientColors.linear("#FF50A5FA", "#FF0066FF", 242),
        roundRadiusPx
    )

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(ColorRes3.ui_common_white1_color)
        textAlign = Paint.Align.CENTER
        textSize = textSizePx
        isFakeBoldText = true
    }

    override fun draw(canvas: Canvas) {
        val centerX = bounds.centerX().toFloat()
        val centerY = bounds.centerY().toFloat()

        background.bounds = bounds
        background.draw(canvas)

        val fm = textPaint.fontMetrics
        // Centers the glyph vertically: ascent -30 and descent 8 put the baseline at centerY + 11,
        // before the extra offset is added.
        val baseline = centerY - (fm.ascent + fm.descent) / 2 + UiDimens.textBaselineOffset

        canvas.drawText(initial, centerX, baseline, textPaint)
    }

    /**
     * Alpha and the color filter reach only the letter.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
