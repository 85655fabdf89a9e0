/*
 * Extension helpers that prepare text for drawing. Event text gets a paint derived from ViewState
 * and may pass through the shared TextProcessors chain. createStaticLayout then lays it out, and
 * maxLineLength measures the widest line of the resulting layout.
 */
package unnamed

import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.TypefaceSpan
import com.alibaba.android.calendarui.widget.weekview.ViewState

fun StaticLayout.maxLineLength(): Float {
    // Collects every line's width and returns the largest; a layout with no lines gives 0f.
    val iterable = 0 until lineCount
    val collection = ArrayList<Float>(10)
    val iterator = iterable.iterator()
    while (iterator.hasNext()) {
        var it = iterator.nextInt()
        collection.add(getLineWidth(it))
    }
    return collection.maxOrNull() ?: 0f
}

internal fun ViewState.createEventTextPaint(event: CalendarEvent): TextPaint {
    // Copies the shared paint, so the alignment and color changes stay off ViewState's paint.
    // All-day events start from a separate base paint.
    return TextPaint(if (event.isAllDay()) allDayEventTextPaint() else eventTextPaint()).apply {
        textAlign = if (isLtr()) Paint.Align.LEFT else Paint.Align.RIGHT
        // A null text color keeps the color inherited from the base paint.
        event.style().textColor()?.let {
            color = it
        }
    }
}

internal fun CharSequence.applyMediumTypeface(): SpannableString {
    return SpannableString(this).apply {
        // Spans the whole text with flag 0, the default span mode.
        setSpan(TypefaceSpan("sans-serif-medium"), 0, length, 0)
    }
}

internal fun CharSequence.createStaticLayout(
    textPaint: TextPaint,
    width: Int,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    spacingMultiplier: Float = 1.0f,
    spacingExtra: Float = 0.0f,
    includePad: Boolean = false,
    maxLines: Int = Int.MAX_VALUE
): StaticLayout {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The width is clamped so a zero or negative width becomes 1.
        StaticLayout.Builder.obtain(this, 0, this.length, textPaint, width.coerceAtLeast(1))
            .setAlignment(alignment)
            .setLineSpacing(spacingExtra, spacingMultiplier)
            .setIncludePad(includePad)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setMaxLines(maxLines)
            .build()
    } else {
        // Before API 23 the older constructor is used, which takes no maxLines or ellipsize, so
        // those two settings apply only on newer devices.
        StaticLayout(this, textPaint, width.coerceAtLeast(1), alignment, spacingMultiplier, spacingExtra, includePad)
    }
}

fun SpannableStringBuilder.toSpannableString(): SpannableString {
    return SpannableString.valueOf(this)
}

fun CharSequence.processed(): CharSequence {
    // Runs the text through every processor currently registered in TextProcessors.
    return TextProcessors.applyProcessors(this)
}
