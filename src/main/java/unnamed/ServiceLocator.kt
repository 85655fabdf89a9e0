package unnamed

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry

/**
 * Hands out the services that reach the servers (`*IService` interfaces and the like): the one
 * shared instance of the class of the registry table that implements the interface asked for, or
 * null when the table holds none.
 */
object ServiceLocator {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(service: Class<T>): T {
        val impl = PluginRegistry.getInstance().findClasses(service).firstOrNull()
        return (if (impl == null) null else PluginRegistry.getInstance().getInstance(impl)) as T
    }

    @JvmStatic
    fun <T> getService(service: Class<T>): T = get(service)

    @JvmStatic
    fun <T> sapp(service: Class<T>): T = get(service)

    @JvmStatic
    fun <T> a(service: Class<T>): T = get(service)
}
