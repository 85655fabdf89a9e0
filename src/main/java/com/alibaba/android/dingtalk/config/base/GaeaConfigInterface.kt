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
    companion object {
        @JvmStatic
        fun getInstance(): GaeaConfigInterface = InterfaceManager.getInstance().getInterface(GaeaConfigInterface::class.java)

        @JvmStatic
        fun q(): GaeaConfigInterface = getInstance()
    }
}
