/*
 * Pairs an optional audio URL with an optional list of image URLs and writes out the equality,
 * hash and string forms by hand. Each of the three methods first asks
 * AndroidInstantRuntime.support whether its key is served through ipChange; if so, the result
 * comes from ipc$dispatch, otherwise from the two fields.
 */
package com.alibaba.odyssey.bean

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

data class CarouselContent(
    val audioUrl: String?,
    val imageUrls: List<String>?
) {
    override fun equals(other: Any?): Boolean {
        val ip = ipChange
        if (AndroidInstantRuntime.support(ip, "-1573086379")) {
            return ip!!.`ipc$dispatch`(
                "-1573086379",
                arrayOf<Any?>(
                    this,
                    other
                )
            ) as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CarouselContent

        if (audioUrl != other.audioUrl) return false
        // List equality compares image URLs element by element and in order.
        if (imageUrls != other.imageUrls) return false

        return true
    }

    override fun hashCode(): Int {
        val ip = ipChange
        if (AndroidInstantRuntime.support(ip, "-791946996")) {
            return ip!!.`ipc$dispatch`("-791946996", arrayOf<Any>(this)) as Int
        }
        var result = audioUrl?.hashCode() ?: 0
        // Null fields hash as 0, so an instance with both fields null hashes to 0.
        result = 31 * result + (imageUrls?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val ip = ipChange
        if (AndroidInstantRuntime.support(ip, "-409361288")) {
            return ip!!.`ipc$dispatch`("-409361288", arrayOf<Any>(this)) as String
        }
        return "CarouselContent(audioUrl=$audioUrl, imageUrls=$imageUrls)"
    }

    companion object {
        private val ipChange: IpChange? = null
    }
}
