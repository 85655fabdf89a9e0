/*
 * Wraps a content type and a list of DSLPayload items. Two wrappers give the same UI only when
 * their content types match and DSLPayload's list check then finds every item the same, in order.
 */
package com.alibaba.odyssey.bean

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

data class DSLOuterPayload(
    val contentType: String? = null,
    val contents: List<DSLPayload>? = null,
) {
    companion object {

        @Transient
        private var `$ipChange`: IpChange? = null

        fun isUIContentSame(a: DSLOuterPayload?, b: DSLOuterPayload?): Boolean {
            val instantRedirect = `$ipChange`
            // When the runtime supports redirecting this id, the IpChange object supplies the
            // Boolean instead of the checks below.
            if (AndroidInstantRuntime.support(instantRedirect, "889008708")) {
                return instantRedirect!!.`ipc$dispatch`(
                    "889008708",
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
            // A null list against a non-null one, or lists of different sizes, fail here;
            // otherwise items are compared pairwise by index.
            if (!DSLPayload.Companion.isUIContentSameForList(a.contents, b.contents)) return false
            return true
        }
    }
}
