/*
 * Describes a content source by name, icon media id, link URL and description, and can be
 * Java-serialized. equals, hashCode and toString each check AndroidInstantRuntime.support with
 * their own key and return ipc$dispatch's result when it accepts. Otherwise equals compares all
 * four fields, hashCode mixes them, and toString lists them.
 */
package com.alibaba.odyssey.bean

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import java.io.Serializable

data class ContentSourceInfo(
    val name: String?,
    val iconMediaId: String?,
    val linkURL: String?,
    val desc: String?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        val ip = ipChange
        if (AndroidInstantRuntime.support(ip, "-98737172")) {
            return ip!!.`ipc$dispatch`("-98737172", arrayOf<Any?>(this, other)) as Boolean
        }
        if (this === other) {
            return true
        }
        // The is-check also rejects null, so equals(null) returns false.
        if (other !is ContentSourceInfo) {
            return false
        }

        if (name != other.name) {
            return false
        }
        if (iconMediaId != other.iconMediaId) {
            return false
        }
        if (linkURL != other.linkURL) {
            return false
        }
        if (desc != other.desc) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val ip = ipChange
        if (AndroidInstantRuntime.support(ip, "149335971")) {
            return ip!!.`ipc$dispatch`("149335971", arrayOf<Any>(this)) as Int
        }
        // Fields are mixed in order with factor 31 and nulls count as 0; with only name set, the
        // hash is name.hashCode() * 29791 (31 * 31 * 31).
        var result = name?.hashCode() ?: 0
        result = 31 * result + (iconMediaId?.hashCode() ?: 0)
        result = 31 * result + (linkURL?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {

        val ip = ipChange
        if (AndroidInstantRuntime.support(ip, "-1949176127")) {
            return ip!!.`ipc$dispatch`("-1949176127", arrayOf<Any>(this)) as String
        }
        return "ContentSourceInfo(name=$name, iconMediaId=$iconMediaId, linkURL=$linkURL, desc=$desc)"
    }

    companion object {
        private val ipChange: IpChange? = null
        /**
         * Fixed stream version; changing it makes instances serialized under the old value fail to
         * deserialize.
         */
        private const val serialVersionUID: Long = 1L
    }


}
