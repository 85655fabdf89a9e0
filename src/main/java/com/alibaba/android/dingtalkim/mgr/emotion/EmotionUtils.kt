package com.alibaba.android.dingtalkim.mgr.emotion

import com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion.DefaultEmotionHelper

/**
 * The emotions of the chat: the set the editors' emotion boards offer.
 */
object EmotionUtils {
    /** The emotion set of the editors: the built-in emotions. */
    @JvmStatic
    fun getEmotionConfig(): DefaultEmotionHelper = DefaultEmotionHelper.getInstance()
}
