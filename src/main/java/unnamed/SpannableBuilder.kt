/*
 * Builds styled text step by step by appending strings and inline images to one
 * SpannableStringBuilder; build() returns the result.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes

class SpannableBuilder(str: CharSequence?) {
    companion object {
        private const val IMAGE_PLACEHOLDER = "[image]"
    }

    @JvmField
    val text = SpannableStringBuilder(str)

    /**
     * 添加文本
     */
    fun addText(string: String?): SpannableBuilder {
        text.append(string)
        return this
    }

    /**
     * 添加图片
     */
    @JvmOverloads
    fun addImage(
        @DrawableRes resId: Int,
        size: Int,
        isCenter: Boolean,
        addFrontSpace: Boolean = true,
    ): SpannableBuilder {
        appendImage(ResUtils.getDrawable(resId), size, isCenter, addFrontSpace)
        return this
    }

    /**
     * 添加图片
     */
    fun addDrawable(drawable: DrawableSource, isCenter: Boolean): SpannableBuilder {
        // The intrinsic width is used for both sides, so the image is drawn as a square.
        appendImage(drawable, drawable.intrinsicWidth, isCenter, true)
        return this
    }

    /**
     * 添加图片
     */
    fun appendImage(drawable: Drawable?, size: Int, isCenter: Boolean, addFrontSpace: Boolean = true) {
        // A null drawable appends nothing, not even the leading space.
        drawable?.let {
            if (addFrontSpace) {
                text.append(" ")
            }
            text.append(IMAGE_PLACEHOLDER) // 占位符
            drawable.setBounds(0, 0, size, size)
            val imageSpan = if (isCenter) CenteredSpanDrawable(drawable) else SpanDrawable(drawable)
            // The span covers exactly the placeholder just appended; after "ab" plus a space,
            // "[image]" fills positions 3 to 10, and the image is drawn over those characters.
            text.setSpan(imageSpan, text.length - IMAGE_PLACEHOLDER.length, text.length, 17)
        }
    }

    fun build(): SpannableString {
        // SpannableString copies the text and spans, so later appends to the builder do not change
        // a string already built.
        return SpannableString(text)
    }
}
