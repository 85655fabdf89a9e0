package com.alibaba.odyssey.viewmodel

/** Makes the service object that a view model calls the feed service through. */
object RPCProxyUtils {
    @JvmStatic
    fun <T> getRpcProxy(serviceClass: Class<T>): T = serviceClass.getDeclaredConstructor().newInstance()
}
