package com.alibaba.odyssey.service

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService
import unnamed.OdysseyLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Odyssey 服务注册表
 * 采用注册表模式管理 IOdysseyService 实现类
 */
object OdysseyServiceRegistry {

    /**
     * 服务映射表
     * Key: 服务接口类型
     * Value: 服务实现实例 (IOdysseyService 的子类)
     * 使用 ConcurrentHashMap 保证线程安全
     */
    private val serviceMap: ConcurrentHashMap<Class<*>, IOdysseyService> = ConcurrentHashMap()

    /**
     * 注册服务实现
     * 已注册的同类型服务会先被销毁，再初始化新服务
     *
     * @param serviceClass 服务接口类型
     * @param serviceImpl 服务实现实例
     */
    fun <T : IOdysseyService> registerService(serviceClass: Class<T>, serviceImpl: T) {
        // If destroy() of the old instance throws, registration stops here and the old instance
        // stays mapped.
        trace("registerService service: ${serviceClass.simpleName} -> ${serviceImpl.javaClass.simpleName}")

        // 检查是否已注册
        val existingService = serviceMap[serviceClass]
        if (existingService != null) {
            // 销毁旧服务
            existingService.destroy()
        }

        // The new instance is stored before initialize(); if initialize() throws, it is removed
        // again and the failure is logged.
        serviceMap[serviceClass] = serviceImpl

        // 初始化新服务
        try {
            serviceImpl.initialize()
            trace("Service registered and initialized: ${serviceClass.simpleName}")
        } catch (e: Exception) {
            serviceMap.remove(serviceClass, serviceImpl)
            trace("Failed to initialize service: ${serviceClass.simpleName}, exception: ${e.message}")
        }
    }

    /**
     * 获取服务实现
     * 外部业务方通过此方法获取服务实现
     *
     * @param serviceClass 服务接口类型
     * @return 服务实现实例，未找到则返回 null
     */
    fun <T : IOdysseyService> getService(serviceClass: Class<T>): T? {
        val service: T? = serviceMap[serviceClass] as? T
        if (service == null) {
            trace("getService, service not found: ${serviceClass.simpleName}")
        }
        return service
    }

    /**
     * 取消注册服务
     *
     * @param serviceClass 服务接口类型
     */
    fun unregisterService(serviceClass: Class<out IOdysseyService>) {
        trace("unregisterService, service: ${serviceClass.simpleName}")
        val service = serviceMap[serviceClass]
        if (service != null) {
            try {
                service.destroy()
            } catch (e: Exception) {
                trace("unregisterService, destroy service ${serviceClass.simpleName} exception: ${e.message}")
            }
        }

        // The entry is removed even when destroy() threw.
        serviceMap.remove(serviceClass)
    }

    /**
     * 检查服务是否已注册
     *
     * @param serviceClass 服务接口类型
     * @return true 已注册，false 未注册
     */
    fun isServiceRegistered(serviceClass: Class<out IOdysseyService>): Boolean {
        return serviceMap.containsKey(serviceClass)
    }

    /**
     * 获取所有已注册的服务类型
     *
     * @return 已注册服务的接口类型列表
     */
    fun getRegisteredServiceTypes(): List<Class<*>> {
        // A copy of the keys, so later registrations do not change the returned list.
        return serviceMap.keys.toList()
    }

    /**
     * 清空所有服务
     */
    fun clearAllServices() {
        trace("clearAllServices")
        // 先销毁所有服务
        serviceMap.values.forEach { service ->
            try {
                // A failing destroy() is logged and does not stop the remaining services from
                // being destroyed.
                service.destroy()
            } catch (e: Exception) {
                trace("clearAllServices, destroy service ${service.serviceName} exception: ${e.message}")
            }
        }
        // Every entry is removed, including those whose destroy() threw.
        serviceMap.clear()
    }

    /**
     * 获取已注册服务信息
     *
     * @return 服务注册信息字符串
     */
    fun getRegistryInfo(): String {
        return buildString {
            appendLine("OdysseyServiceRegistry Info:")
            appendLine("Registered Services: ${serviceMap.size}")
            serviceMap.forEach { (serviceClass, implClass) ->
                appendLine("  - ${serviceClass.simpleName} -> ${implClass.javaClass.simpleName} (${implClass.serviceName})")
            }
        }
    }

    private fun trace(vararg msgList: String) {
        OdysseyLogger.log(TAG, *msgList)
    }

    private const val TAG = "OdysseyServiceRegistry"
}
