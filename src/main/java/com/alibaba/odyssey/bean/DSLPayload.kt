/*
 * Pairs a content type with an optional DSLContent and supplies the element-wise UI comparison
 * that DSLOuterPayload uses. The public list check handles same reference, null and size first,
 * then calls the private single-item check at each index. That check compares content types and
 * passes the template content to DSLContent, which ignores the body. Both checks first consult the
 * shared IpChange redirect.
 */
package com.alibaba.odyssey.bean

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

data class DSLPayload(
    val contentType: String? = null,
    val dslTemplateContent: DSLContent? = null,
) {
    companion object {

        @Transient
        private var `$ipChange`: IpChange? = null

        private fun isUIContentSame(a: DSLPayload?, b: DSLPayload?): Boolean {
            val instantRedirect = `$ipChange`
            if (AndroidInstantRuntime.support(instantRedirect, "414440235")) {
                return instantRedirect!!.`ipc$dispatch`(
                    "414440235",
                    arrayOf(
                        this,
                        a,
                        b
                    )
                ) as Boolean
            }
            if (a === b) return true
            if (a == null || b == null) return false
            if (a.contentType != b.contentType) return false
            // Two payloads with no template content pass this step, because DSLContent treats two
            // nulls as the same.
            if (!DSLContent.Companion.isUIContentSame(
                    a.dslTemplateContent,
                    b.dslTemplateContent
                )
            ) return false
            return true
        }

        fun isUIContentSameForList(a: List<DSLPayload>?, b: List<DSLPayload>?): Boolean {
            val instantRedirect = `$ipChange`
            if (AndroidInstantRuntime.support(instantRedirect, "-1962787326")) {
                return instantRedirect!!.`ipc$dispatch`(
                    "-1962787326",
                    arrayOf(
                        this,
                        a,
                        b
                    )
                ) as Boolean
            }
            if (a === b) return true
            if (a == null || b == null) return false
            // For example, [p1, p2] against [p1] returns false here, and two empty lists skip the
            // loop and return true.
            if (a.size != b.size) return false
            // Order matters: the same items in a different order fail at the first index where
            // they differ.
            for (i in a.indices) {
                if (!isUIContentSame(
                        a[i],
                        b[i]
                    )
                ) return false
            }
            return true
        }
    }
}
