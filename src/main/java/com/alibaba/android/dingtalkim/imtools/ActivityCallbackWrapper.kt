package com.alibaba.android.dingtalkim.imtools

import android.app.Activity
import com.alibaba.wukong.Callback

/**
 * Hands a callback's results on only while its activity is alive, so a page that has closed is
 * not told.
 */
object ActivityCallbackWrapper {
    @JvmStatic
    fun <T> wrap(activity: Activity?, callback: Callback<T>?): Callback<T> = object : Callback<T> {
        private fun alive() = callback != null && activity != null && !activity.isFinishing && !activity.isDestroyed

        override fun onSuccess(result: T) {
            if (alive()) callback!!.onSuccess(result)
        }

        override fun onException(code: String?, reason: String?) {
            if (alive()) callback!!.onException(code, reason)
        }

        override fun onProgress(data: T, progress: Int) {
            if (alive()) callback!!.onProgress(data, progress)
        }
    }
}
