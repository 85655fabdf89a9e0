/*
 * Holds the serializable settings handed to a rich-edit fragment: a title, initial rich text,
 * toolbar button configurations and a string map of extension values, all nullable and null by
 * default. Each accessor first checks the companion patch hook. When the hook is set and supports
 * that accessor's key, the read or write is routed through it; otherwise the backing field is
 * used. listenerId reads a single entry from the extension map.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import java.io.Serializable

class RichEditParam : Serializable {

    var title: String? = null
        get() {
			val instantPatch = `$ipChange`
			return if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "835842037")) {
			instantPatch.`ipc$dispatch`("835842037", arrayOf<Any?>(this)) as String?
			} else field
        }
        set(value) {
			val instantPatch = `$ipChange`
                if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "-1662300383")) {
                    instantPatch.`ipc$dispatch`("-1662300383", arrayOf<Any?>(this, value))
                } else {
                    // Without a supporting patch the setter just stores the value; with one, the
                    // field is left untouched and the patch takes the write.
                    field = value
                }
        }
    var richText: String? = null
        get() {
			val instantPatch = `$ipChange`
			return if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "2133751394")) {
			instantPatch.`ipc$dispatch`("2133751394", arrayOf<Any?>(this)) as String?
			} else field
        }
        set(value) {
			val instantPatch = `$ipChange`
                if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "1839455932")) {
                    instantPatch.`ipc$dispatch`("1839455932", arrayOf<Any?>(this, value))
                } else {
                    field = value
                }
        }
    var richEditButtonConfigs: List<RichEditButtonConfig>? = null
        get() {
			val instantPatch = `$ipChange`
			return if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "-1352664899")) {
			instantPatch.`ipc$dispatch`("-1352664899", arrayOf<Any?>(this)) as List<RichEditButtonConfig>?
			} else field
        }
        set(value) {
			val instantPatch = `$ipChange`
                if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "-697670073")) {
                    instantPatch.`ipc$dispatch`("-697670073", arrayOf<Any?>(this, value))
                } else {
                    field = value
                }
        }
    /**
     * Extension is a mutable map, so entries can be added or changed after the object is built,
     * and listenerId sees those changes.
     */
    var extension: MutableMap<String, String>? = null
        get() {
			val instantPatch = `$ipChange`
			return if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "113223929")) {
			instantPatch.`ipc$dispatch`("113223929", arrayOf<Any?>(this)) as MutableMap<String, String>?
			} else field
        }
        set(value) {
			val instantPatch = `$ipChange`
                if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "-787535691")) {
                    instantPatch.`ipc$dispatch`("-787535691", arrayOf<Any?>(this, value))
                } else {
                    field = value
                }
        }

    /**
     * Returns null when extension is null or has no "richEditListenerId" key. Otherwise it returns
     * the value stored under that key.
     */
    fun listenerId(): String? {
        val instantPatch = `$ipChange`
        return if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "-1504186942")) {
            instantPatch.`ipc$dispatch`("-1504186942", arrayOf<Any?>(this)) as String?
        } else extension?.get("richEditListenerId")

    }

    companion object {

        /**
         * An explicit serial version id stops the JVM from computing one from the class shape, so
         * small compatible changes do not by themselves make stored instances unreadable.
         */
        private const val serialVersionUID = -1091409040431499923L
        @Transient
        private var `$ipChange`: IpChange? = null


    }
}
