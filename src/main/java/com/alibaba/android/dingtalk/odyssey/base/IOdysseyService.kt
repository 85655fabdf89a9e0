package com.alibaba.android.dingtalk.odyssey.base

/** A service that the host app registers with the feed module (see OdysseyInterface.registerService). */
interface IOdysseyService {
    fun initialize()

    fun destroy()

    val serviceName: String
}
