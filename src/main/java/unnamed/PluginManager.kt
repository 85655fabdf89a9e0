package unnamed

import com.alibaba.android.dingtalk.config.base.constant.Module
import com.alibaba.android.dingtalk.plugin.biz.BizCode
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry

/**
 * The plugins each module of the app has per business (a kind of conversation, ...): a plugin is
 * listed in the registry table under the key "<module>/<business code>", e.g. "IM/payGroup".
 */
class PluginManager private constructor() {

    class ModulePlugins(private val module: Module) {

        /** The module's plugin of this business, if it is a [type]; null for none. */
        fun <T> getPlugin(bizCode: BizCode?, type: Class<T>): T? {
            val code = bizCode?.code ?: return null
            return PluginRegistry.getInstance().getPlugin(module.name + "/" + code, type)
        }
    }

    fun getModulePlugins(module: Module): ModulePlugins = ModulePlugins(module)

    fun getModule(module: Module): ModulePlugins = getModulePlugins(module)

    /** The same lookup for a module named by the plugin framework's own module type. */
    fun getModule(module: com.alibaba.android.dingtalk.plugin.biz.Module): ModulePlugins = getModulePlugins(Module.valueOf(module.name))

    companion object {
        private val instance = PluginManager()

        @JvmStatic
        fun getInstance(): PluginManager = instance
    }
}
