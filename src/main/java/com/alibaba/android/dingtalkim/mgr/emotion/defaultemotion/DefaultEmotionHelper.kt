package com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion

import android.graphics.drawable.Drawable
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
