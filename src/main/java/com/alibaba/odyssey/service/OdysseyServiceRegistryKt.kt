/*
 * Reified shortcuts that key OdysseyServiceRegistry calls by the type argument.
 */
@file:JvmName("OdysseyServiceRegistryKt")

package com.alibaba.odyssey.service

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService

/**
 * 便捷函数: 获取服务 (自动推断类型)
 */
inline fun <reified T : IOdysseyService> getOdysseyService(): T? {
    return OdysseyServiceRegistry.getService(T::class.java)
}

/**
 * 便捷函数: 注册服务 (自动推断接口类型)
 */
inline fun <reified T : IOdysseyService> registerOdysseyService(serviceImpl: T) {
    // T defaults to the argument's static type, so pass the interface type explicitly to register
    // the service under it.
    OdysseyServiceRegistry.registerService(T::class.java, serviceImpl)
}
