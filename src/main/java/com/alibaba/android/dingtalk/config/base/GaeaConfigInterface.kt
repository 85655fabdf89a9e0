/*
 * Keeps config values as text in one in-memory map under a "module/key" string and answers every
 * reader from it. The boolean readers, whatever their name or strict flag, parse the stored text,
 * and the string readers return it as is; both fall back to the caller's default when the key is
 * absent. The setters write the map, answer their update listener, then tell the change listeners
 * kept for that same module and key. Change listeners are held per composed key, each at most
 * once, until they are unregistered.
 */
package com.alibaba.android.dingtalk.config.base

import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey
import com.alibaba.dingtalk.gaea.config.ConfigUpdateResultListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.BaseInterface
import unnamed.InterfaceManager

/**
 * The remote-config module interface: the module's implementation extends it and is handed out by
 * the interface manager. With none registered, no config is delivered: each key answers the value
 * the app itself set for it, else the default its caller gives.
 */
open class GaeaConfigInterface : BaseInterface() {
    /**
     * Stored text by composed key, with booleans kept as "true" or "false"; a ConcurrentHashMap
     * holds no null, so a null string value is removed instead of stored.
     */
    private val values = ConcurrentHashMap<String, String>()
    /**
     * Change listeners by composed key, typed Any; only those that are a ConfigListener are called
     * back.
     */
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>()

    /**
     * A null part is written as "null": a null module and key "A" give "null/A", the key under
     * which every GaeaConfigKey reader and ConfigInterface read.
     */
    private fun keyOf(module: String?, key: String?): String = "$module/$key"

    private fun getStoredBoolean(module: String?, key: String?, defaultValue: Boolean): Boolean {
        // An absent key answers the caller's default; any stored value, whatever its text,
        // replaces it.
        val value = values[keyOf(module, key)] ?: return defaultValue
        // Only "1" and "true" in any case read as true: "TRUE" is true, while "0", "yes" or "on"
        // are false, not the default.
        return value == "1" || value.equals("true", ignoreCase = true)
    }

    /**
     * Returns the stored text unparsed, so a boolean set through setBooleanConfig reads back here
     * as "true" or "false".
     */
    private fun getStoredString(module: String?, key: String?, defaultValue: String?): String? =
        values[keyOf(module, key)] ?: defaultValue

    /**
     * The strict flag is not read; this and every other boolean reader below answer the same as
     * getStoredBoolean for the same module and key.
     */
    open fun getBoolean(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getBooleanConfig(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getBooleanSetting(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getBooleanSwitch(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getBooleanValue(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getConfigSwitch(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getModuleBoolean(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getModuleSwitch(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getSwitch(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getSwitchCompat(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun isGrayEnabled(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun isStrictGrayEnabled(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun queryBooleanConfig(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun querySwitch(module: String?, key: String?, defaultValue: Boolean, strict: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getBoolean(module: String?, key: String?, defaultValue: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getBooleanConfig(module: String?, key: String?, defaultValue: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getBooleanValue(module: String?, key: String?, defaultValue: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getModuleBoolean(module: String?, key: String?, defaultValue: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getModuleSwitch(module: String?, key: String?, defaultValue: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun getSimpleBooleanConfig(module: String?, key: String?, defaultValue: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun readBoolean(module: String?, key: String?, defaultValue: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun readBooleanValue(module: String?, key: String?, defaultValue: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    open fun readModuleBoolean(module: String?, key: String?, defaultValue: Boolean): Boolean =
        getStoredBoolean(module, key, defaultValue)

    /**
     * A null key reads under "null/null"; otherwise the enum's name is read under a null module.
     */
    open fun getBoolean(key: GaeaConfigKey?, defaultValue: Boolean): Boolean =
        getStoredBoolean(null, key?.name, defaultValue)

    open fun getBooleanByKey(key: GaeaConfigKey?, defaultValue: Boolean): Boolean =
        getStoredBoolean(null, key?.name, defaultValue)

    open fun getBooleanConfigByKey(key: GaeaConfigKey?, defaultValue: Boolean): Boolean =
        getStoredBoolean(null, key?.name, defaultValue)

    open fun getKeySwitch(key: GaeaConfigKey?, defaultValue: Boolean): Boolean =
        getStoredBoolean(null, key?.name, defaultValue)

    open fun isKeyEnabled(key: GaeaConfigKey?, defaultValue: Boolean): Boolean =
        getStoredBoolean(null, key?.name, defaultValue)

    /**
     * Every string reader, with or without the strict flag, answers as getStoredString.
     */
    open fun getConfigValue(module: String?, key: String?, defaultValue: String?): String? =
        getStoredString(module, key, defaultValue)

    open fun getString(module: String?, key: String?, defaultValue: String?): String? =
        getStoredString(module, key, defaultValue)

    open fun getStringConfig(module: String?, key: String?, defaultValue: String?): String? =
        getStoredString(module, key, defaultValue)

    open fun getStringValue(module: String?, key: String?, defaultValue: String?): String? =
        getStoredString(module, key, defaultValue)

    open fun getGrayStringConfig(module: String?, key: String?, defaultValue: String?, strict: Boolean): String? =
        getStoredString(module, key, defaultValue)

    open fun getString(module: String?, key: String?, defaultValue: String?, strict: Boolean): String? =
        getStoredString(module, key, defaultValue)

    open fun getStringConfig(module: String?, key: String?, defaultValue: String?, strict: Boolean): String? =
        getStoredString(module, key, defaultValue)

    open fun getStringValue(module: String?, key: String?, defaultValue: String?, strict: Boolean): String? =
        getStoredString(module, key, defaultValue)

    /** Sets a key's value for this app; the listener is told it was stored. */
    open fun setBooleanConfig(module: String?, key: String?, value: Boolean, listener: ConfigUpdateResultListener?) {
        values[keyOf(module, key)] = value.toString()
        // The update listener hears success as soon as the map holds the value; nothing here
        // reports a failure.
        listener?.onSuccess()
        // Change listeners run last, after the store, so one that reads the key inside onChanged
        // sees the new value.
        notifyChanged(module, key)
    }

    private fun notifyChanged(module: String?, key: String?) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may unregister itself
        // inside onChanged; listeners of other types are passed over silently, and a key with no
        // list does nothing.
        listeners[keyOf(module, key)]?.forEach { (it as? unnamed.ConfigListener)?.onChanged(module, key) }
    }

    open fun setBooleanValue(module: String?, key: String?, value: Boolean, listener: ConfigUpdateResultListener?) {
        setBooleanConfig(module, key, value, listener)
    }

    open fun setStringConfig(module: String?, key: String?, value: String?, listener: ConfigUpdateResultListener?) {
        // A null value deletes the key, so readers return their default again.
        if (value == null) {
            values.remove(keyOf(module, key))
        } else {
            values[keyOf(module, key)] = value
        }
        listener?.onSuccess()
        notifyChanged(module, key)
    }

    /** Keeps a listener of a key's changes until it is unregistered. */
    open fun registerConfigListener(module: String?, key: String?, listener: Any?) {
        // A null listener is ignored here and in unregister.
        if (listener != null) {
            // The first listener of a key creates its list; addIfAbsent keeps a listener that
            // registers twice from being called twice per change.
            listeners.getOrPut(keyOf(module, key)) { CopyOnWriteArrayList() }.addIfAbsent(listener)
        }
    }

    open fun unregisterConfigListener(module: String?, key: String?, listener: Any?) {
        if (listener != null) {
            // Removing a listener never added, or under an unknown key, does nothing; an emptied
            // list stays in the map.
            listeners[keyOf(module, key)]?.remove(listener)
        }
    }

    /**
     * These aliases share the list of registerConfigListener and unregisterConfigListener, so a
     * listener added by one name is removed by any other.
     */
    open fun registerListener(module: String?, key: String?, listener: Any?) = registerConfigListener(module, key, listener)

    open fun unregisterListener(module: String?, key: String?, listener: Any?) = unregisterConfigListener(module, key, listener)

    open fun registerObserver(module: String?, key: String?, listener: Any?) = registerConfigListener(module, key, listener)

    open fun unregisterObserver(module: String?, key: String?, listener: Any?) = unregisterConfigListener(module, key, listener)

    companion object {
        // JvmStatic lets Java call GaeaConfigInterface.getInstance() directly, as ConfigInterface
        // does.
        @JvmStatic
        fun getInstance(): GaeaConfigInterface = InterfaceManager.getInstance().getInterface(GaeaConfigInterface::class.java)
    }
}
