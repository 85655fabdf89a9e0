/*
 * Maps integer codes to creator states, 0 to NORMAL and 1 to TRIAL, and fromValue looks codes up
 * in a map built once from values().
 */
package com.alibaba.odyssey.bean

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

enum class CreatorStatus(val value: Int) {

    NORMAL(0),
    TRIAL(1);

    companion object {
        private val ipChange: IpChange? = null


        fun fromValue(value: Int?): CreatorStatus? {
            val ip = ipChange
            if (AndroidInstantRuntime.support(ip, "-1567247917")) {
                return ip!!.`ipc$dispatch`("-1567247917", arrayOf<Any?>(this, value)) as CreatorStatus?
            }
            if (value == null) {
                return null
            }
            // A code with no entry, such as 2, gives null, just as a null input does.
            return valueMap[value]
        }

        private val valueMap = values().associateBy { it.value }

    }



}
