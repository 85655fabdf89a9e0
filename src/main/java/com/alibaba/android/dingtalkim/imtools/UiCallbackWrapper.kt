/*
 * Wraps a callback so each result is posted to the main looper and handed on only while the
 * activity is alive. With a null callback, every result is dropped.
 */
package com.alibaba.android.dingtalkim.imtools

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alibaba.wukong.Callback

/**
 * Hands a callback's results on on the main thread, and only while its activity is alive.
 */
object UiCallbackWrapper {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun <T> wrap(activity: Activity?, callback: Callback<T>?): Callback<T> = object : Callback<T> {
        private fun post(block: (Callback<T>) -> Unit) {
            val target = callback ?: return
            main.post {
                // The check runs when the posted block runs, not when the result arrives, so a
                // page that closes in between drops the result; a null activity drops it too.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) block(target)
            }
        }

        override fun onSuccess(result: T) = post { it.onSuccess(result) }

        override fun onException(code: String?, reason: String?) = post { it.onException(code, reason) }

        override fun onProgress(data: T, progress: Int) = post { it.onProgress(data, progress) }
    }
}
