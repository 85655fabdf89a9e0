/*
 * Lists the behavior kinds with the lowercase string each one carries, and maps such a string back
 * to its constant.
 */
package com.alibaba.odyssey.bean

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

enum class RecBehaviorTypeEnum(val value: String) {

    CLICK("click"),
    VIEW("view"),
    LIKE("like"),
    UNLIKE("unlike"),
    FAVORITE("favorite"),
    UNFAVORITE("unfavorite"),
    SHARE("share"),
    COMMENT("comment"),
    LIKE_COMMENT("like_comment"),
    UNLIKE_COMMENT("unlike_comment"),
    VIEW_COMMENT("view_comment"),
    BACK_TO_DINGTALK("back_to_dingtalk"),
    INSTRUCTION("instruction");

    companion object {
        @Transient
        private var `$ipChange` : IpChange? = null;

        /**
         * Scans the constants in declaration order and returns the first whose value matches,
         * ignoring case; for example, "Like_Comment" gives LIKE_COMMENT. A null or unknown input
         * falls through to null. As in the data classes, dispatch through `$ipChange` is tried
         * first.
         */
        fun fromString(value: String?): RecBehaviorTypeEnum? {
            val instantSource = `$ipChange`;
            return if (AndroidInstantRuntime.support(instantSource, "1258824664")) {
                instantSource!!.`ipc$dispatch`("1258824664", arrayOf<Any?>(this, value)) as RecBehaviorTypeEnum?;
            } else {
                // values() builds a fresh array on each call.
                val allValues = values();
                val count = allValues.size;

                for(index in 0 until count) {
                    val it = allValues[index];
                    // case-insensitive match on the wire value
                    if (it.value.equals(value, ignoreCase = true)) {
                        return it;
                    }
                }

                return null;
            }
        }
    }
}
