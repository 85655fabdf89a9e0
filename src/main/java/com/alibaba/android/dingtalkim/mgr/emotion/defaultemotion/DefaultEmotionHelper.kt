package com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.graphics.drawable.GradientDrawable

/**
 * The built-in emotions, written in text as a code in brackets such as `[OK]`. Each is drawn as
 * a plain round placeholder; there is one skin.
 */
class DefaultEmotionHelper private constructor() {

    /** The picture of an emotion code, or null when [emotionId] is not one. */
    fun getEmotionDrawable(emotionId: String?): Drawable? {
        if (emotionId == null || !EMOTION_CODE.matches(emotionId)) {
            return null
        }
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFFFFC107.toInt())
            setSize(48, 48)
        }
    }

    /**
     * The emotion of the name as the input shows it: its code drawn as its picture, [sizeDp] high.
     * [center] aligns the picture to the line's middle, else to its baseline; [multiSkin] picks the
     * chosen skin's form (one skin here).
     */
    fun buildSpan(context: Context, name: String?, sizeDp: Float, center: Boolean, multiSkin: Boolean): SpannableString {
        val text = convertEmotionKey(name ?: "")
        val span = SpannableString(text)
        val drawable = getEmotionDrawable(text) ?: return span
        val px = Math.round(sizeDp * context.resources.displayMetrics.density)
        drawable.setBounds(0, 0, px, px)
        val align = if (center) ImageSpan.ALIGN_CENTER else ImageSpan.ALIGN_BASELINE
        span.setSpan(ImageSpan(drawable, align), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /** The text with each emotion in the form of the chosen skin; with one skin it stays as it is. */
    fun convertEmotionText(text: String, multiSkin: Boolean): String = text

    /** The key of an emotion in the chosen skin; with one skin it stays as it is. */
    fun convertEmotionKey(key: String): String = key

    companion object {
        private val EMOTION_CODE = Regex("\\[[^\\[\\]]+]")
        private val INSTANCE = DefaultEmotionHelper()

        @JvmStatic
        fun getInstance(): DefaultEmotionHelper = INSTANCE
    }
}
