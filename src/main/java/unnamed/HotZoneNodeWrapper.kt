/*
 * Pairs a MemberNode with a mutable priority; equality uses both, so one node with two priorities
 * gives unequal wrappers.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.MemberNode

class HotZoneNodeWrapper(
    val memberNode: MemberNode,
    var priority: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotZoneNodeWrapper) return false
        if (memberNode != other.memberNode) return false
        return priority == other.priority
    }

    override fun hashCode(): Int {
        // Changing priority after insertion into a hash set or map changes this value, so the
        // entry can no longer be found.
        var result = memberNode.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        return "HotZoneMemberNodeWrapper(memberNode=$memberNode, priority=$priority)"
    }
}
