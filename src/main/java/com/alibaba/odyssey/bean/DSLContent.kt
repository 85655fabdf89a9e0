/*
 * Holds a template's apply URL, body and template id. It decides whether two contents give the
 * same UI by comparing only the apply URL and the template id, so two contents that differ only in
 * body count as the same.
 */
package com.alibaba.odyssey.bean

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

data class DSLContent(
    val applyUrl: String?,
    val body: String?,
    val templateId: String?,
) {
    companion object {

        @Transient
        private var `$ipChange`: IpChange? = null

        // body is not compared
        fun isUIContentSame(a: DSLContent?, b: DSLContent?): Boolean {
            val instantRedirect = `$ipChange`
            // When AndroidInstantRuntime.support accepts this id, the IpChange object computes the
            // result from the companion and both arguments.
            if (AndroidInstantRuntime.support(instantRedirect, "-1968776138")) {
                return instantRedirect!!.`ipc$dispatch`(
                    "-1968776138",
                    arrayOf(
                        this,
                        a,
                        b
                    )
                ) as Boolean
            }
            // The same reference, including both being null, is equal, while exactly one null is
            // not.
            if (a === b) return true
            if (a == null || b == null) return false
            if (a.applyUrl != b.applyUrl) return false
            if (a.templateId != b.templateId) return false
            return true
        }
    }
}
