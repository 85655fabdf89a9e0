package com.alibaba.android.dingtalk.odyssey.base

/** Result of a request to the feed module or to a service that it registered. */
interface IOdysseyCallback {
    fun onCallback(success: Boolean, data: Map<String, Any?>?, message: String?)
}
