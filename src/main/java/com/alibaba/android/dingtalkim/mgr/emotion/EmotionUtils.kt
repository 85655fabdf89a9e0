package com.alibaba.android.dingtalkim.mgr.emotion

import android.content.Context
import android.text.SpannableString
import com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion.DefaultEmotionHelper
import unnamed.EmojiUtils

/**
 * Text with the app's emoji drawn as pictures, at the default text size (the rows reach it under
 * two names), and the emotion set the editors' emotion boards offer.
 */
object EmotionUtils {
    private const val TEXT_SIZE_SP = 16

    @JvmStatic
    fun parseEmotionText(context: Context, text: String?): CharSequence {
        if (text.isNullOrEmpty()) return ""
        val size = Math.round(TEXT_SIZE_SP * context.resources.displayMetrics.scaledDensity)
        return EmojiUtils.getInstance().parseEmoji(context, text, size, true)
    }

    /** The text with emotions drawn at textSize (px); images false keeps them as text. */
    @JvmStatic
    fun parseEmotionText(context: Context, text: String?, textSize: Float, useImages: Boolean, autoScale: Boolean): CharSequence {
        if (text.isNullOrEmpty()) return ""
        return EmojiUtils.getInstance().parseEmoji(context, text, Math.round(textSize), useImages)
    }

    @JvmStatic
    fun A(context: Context, text: String?): CharSequence = parseEmotionText(context, text)

    /** The text with emotions drawn as pictures of the given text size (px). */
    @JvmStatic
    @JvmOverloads
    fun getEmotionSpannable(context: Context, text: CharSequence?, textSize: Float, useImages: Boolean = true): SpannableString {
        if (text.isNullOrEmpty()) return SpannableString("")
        return EmojiUtils.getInstance().parseEmoji(context, text.toString(), Math.round(textSize), useImages)
    }

    /** Whether the text is only emotion codes ("[smile][ok]"), with nothing else. */
    @JvmStatic
    fun isEmojiOnly(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        return text.trim().replace(EMOTION_CODE, "").isEmpty()
    }

    private val EMOTION_CODE = Regex("\\[[^\\[\\]]+]")

    /** Readies the built-in emotion set before a board shows it. */
    @JvmStatic
    fun init() {
        DefaultEmotionHelper.getInstance()
    }

    /** The emotion set of the editors: the built-in emotions. */
    @JvmStatic
    fun getEmotionConfig(): DefaultEmotionHelper = DefaultEmotionHelper.getInstance()

    /** The emotion board's tabs for the scene: the default set's tab. */
    @JvmStatic
    fun getGrayEmotionTabModels(scene: unnamed.EmotionTabScene): List<unnamed.WwTabModel> = listOf(unnamed.WwTabModel())

    /** The emotion board's tabs of a chat page of the type: the default set's tab. */
    @JvmStatic
    fun getEmotionTabModels(pageType: com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType): List<unnamed.WwTabModel> =
        listOf(unnamed.WwTabModel())
}
