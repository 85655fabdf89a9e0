package com.alibaba.android.dingtalkbase.widgets.views.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString

/**
 * Draws emotions for an input: one emotion's picture, or a text with its emotion codes drawn.
 */
interface EmotionHandler {
    fun getEmotionDrawable(emotionId: String?): Drawable?

    fun handleEmotions(context: Context?, charSequence: CharSequence?, emotionSizeDp: Float, isCenter: Boolean): SpannableString
}
