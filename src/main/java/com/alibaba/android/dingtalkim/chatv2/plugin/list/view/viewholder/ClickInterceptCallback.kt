package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import com.alibaba.wukong.Callback

/**
 * Hands the answer whether a tap on a voice row may play on to the player's callback.
 */
class ClickInterceptCallback(private val callback: Callback<Boolean>?) : Callback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        callback?.onSuccess(result)
    }

    override fun onException(code: String?, reason: String?) {
        callback?.onException(code, reason)
    }

    override fun onProgress(data: Boolean?, progress: Int) {
        callback?.onProgress(data, progress)
    }
}
