/*
 * Owns the page's services by interface type. init receives the page context, and the other calls
 * follow the page's state.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import unnamed.MsgContext

/**
 * 聊天页服务管理器：按页面生命周期创建、恢复、暂停与释放页面的所有服务
 */
interface IChatMsgServiceManager {
    fun init(msgContext: MsgContext)

    /**
     * Returns null when no service of that interface can be given.
     */
    fun <T : IChatMsgService> getService(clazz: Class<T>): T?

    fun resume()

    fun pause()

    fun release()

    fun setActive(active: Boolean)
}
