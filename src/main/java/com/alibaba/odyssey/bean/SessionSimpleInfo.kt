/*
 * Holds a session's name, avatar and cid, and checks whether two lists hold matching entries,
 * position by position.
 */
package com.alibaba.odyssey.bean

data class SessionSimpleInfo @JvmOverloads constructor(
    val name: String,
    val avatar: String,
    val cid: String = ""
) {
    companion object {
        private fun isUIContentSame(a: SessionSimpleInfo?, b: SessionSimpleInfo?): Boolean {
            // Same reference, including both null, counts as equal; one null alone does not.
            return a === b || (null != a && null != b
                    && a.name == b.name && a.avatar == b.avatar && a.cid == b.cid)
        }

        fun isUIContentSameForList(a: List<SessionSimpleInfo>?, b: List<SessionSimpleInfo>?): Boolean {
            // A single null list or differing sizes fails before any entry is compared.
            if (a === b) {
                return true
            } else if (null == a || null == b || a.size != b.size) {
                return false
            }
            val size = a.size
            // Order matters: [x, y] and [y, x] differ unless x matches y.
            for (i in 0 until size) {
                if (!isUIContentSame(a[i], b[i])) {
                    return false
                }
            }
            return true
        }
    }
}
