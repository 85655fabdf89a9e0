/*
 * Gives an open fallback whose every method does nothing or returns null or false, so callers get
 * inert behavior unless a subclass overrides them. Callers reach the active object through the
 * companion's getInstance, which looks it up by this class.
 */
package com.alibaba.android.dingtalk.odyssey.base

import android.app.Activity
import android.content.Context
import android.os.Bundle

import kotlin.jvm.JvmStatic

import unnamed.InterfaceManager
import unnamed.BaseInterface

open class OdysseyInterface : BaseInterface {
    constructor()

    constructor(hasImpl: Boolean) : super(hasImpl)

    /**
     * Null here, so callers must check the result before using a fragment.
     */
    open fun getFragment(): BaseOdysseyFragment? {
        return null
    }

    open fun openUrl(url: String, bundle: Bundle?) {
    }

    open fun isActive(): Boolean {
        return false
    }

    open fun bindActivity(activity: Activity) {
    }

    open fun bindCallback(cid: String, callback: IOdysseyCallback) {
    }

    open fun init() {
    }

    open fun createBottomBar(context: Context): BaseOdysseyBottomBar? {
        return null
    }

    /**
     * The type bound ties serviceImpl to serviceClass, so an implementation that does not match
     * its key fails to compile; this base ignores both.
     */
    open fun <T : IOdysseyService> registerService(serviceClass: Class<T>, serviceImpl: T) {
    }

    open fun setCid(cid: String) {
    }

    open fun setEnabled(enabled: Boolean) {
    }

    open fun addListener(listener: IOdysseyListener) {
    }

    open fun release() {
    }

    companion object {
        // Returns the implementation registered with the interface manager.
        @JvmStatic
        fun getInstance(): OdysseyInterface {
            return InterfaceManager.getInstance().getInterface(OdysseyInterface::class.java)
        }
    }
}
