/*
 * Runtime retention lets the load mode be read from a service class while the app runs; only
 * classes can carry it.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

/**
 * 聊天页服务的加载方式：EAGER 在页面初始化时创建，LAZY 在第一次被查找时创建
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceLoadRestrict(val value: LoadMode) {
    enum class LoadMode {
        EAGER,
        LAZY
    }
}
