package com.alibaba.android.teleconf.widget.guide

import android.content.Context

/** The guides the meeting screens show a new user once, and whether each has been seen (kept on the device). */
class TeleNewerGuideController private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("tele_conf_newer_guide", Context.MODE_PRIVATE)

    fun isBeautifyGuideShown(): Boolean = prefs.getBoolean("beautify_guide_shown", false)

    fun markBeautifyGuideShown() {
        prefs.edit().putBoolean("beautify_guide_shown", true).apply()
    }

    companion object {
        @Volatile
        private var instance: TeleNewerGuideController? = null

        @JvmStatic
        fun getInstance(context: Context): TeleNewerGuideController {
            return instance ?: synchronized(this) {
                instance ?: TeleNewerGuideController(context).also { instance = it }
            }
        }
    }
}
