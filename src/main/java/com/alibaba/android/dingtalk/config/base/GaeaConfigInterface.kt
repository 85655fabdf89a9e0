package com.alibaba.android.dingtalk.config.base

import unnamed.BaseInterface
import unnamed.InterfaceManager

/**
 * The remote-config module interface: the module's implementation extends it and is handed out by
 * the interface manager; with none registered (no config delivered), every key answers the default
 * its caller gives.
 */
open class GaeaConfigInterface : BaseInterface() {

//MEMBERS
    /** The switch [key] of config section [module], or [defaultValue] when none is delivered. */
    open fun m(module: String?, key: String?, defaultValue: Boolean): Boolean = defaultValue

    /** The text value [key] of config section [module], or [defaultValue] when none is delivered. */
    open fun A(module: String?, key: String?, defaultValue: String?): String? = defaultValue

    /** As [m]; [strict] asks for the value of the current user's gray group alone. */
    open fun n(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean = defaultValue

    /** As [n], for switches kept per organisation. */
    open fun s(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean = defaultValue
    companion object {
        @JvmStatic
        fun getInstance(): GaeaConfigInterface = InterfaceManager.getInstance().getInterface(GaeaConfigInterface::class.java)

        @JvmStatic
        fun q(): GaeaConfigInterface = getInstance()
    }
}
