/*
 * Scrolls a ListView so that the first visible item right after an item accepted by the Matcher
 * becomes the selection, kept at its current vertical position. Only children that are currently
 * laid out are examined.
 */
package com.alibaba.android.dingtalkim.utils

import android.view.View
import android.widget.ListView
import kotlin.math.abs

object ListViewUtils {
    fun scrollToFirstUnmatched(input: ListView, matcher: Matcher) {

        val childCount = input.childCount
        if (childCount <= 0) return

        val firstPosition = input.firstVisiblePosition
        val base = input.getChildAt(0).top
        var minOffset = Int.MAX_VALUE
        var targetPosition = -1
        var targetView: View? = null
        var mark = -1
        for (i in 0 until childCount) {
            val child = input.getChildAt(i)
            val isAddProjectItem = matcher.match(child)
            // A match only marks the next index. Consecutive matches keep pushing the mark
            // forward, and a match on the last child marks nothing.
            if (isAddProjectItem) {
                mark = i + 1
                continue
            }
            val isTargetTabIndex = mark == i
            if (!isTargetTabIndex) continue
            val pos = firstPosition + i
            val offset = child.top - base
            // minOffset starts at Int.MAX_VALUE, so the first target always wins and the loop
            // stops there.
            if (abs(offset) < abs(minOffset)) {
                minOffset = offset
                targetPosition = pos
                targetView = child
            }
            break
        }

        if (targetPosition < 0 || targetView == null) return
        // This equals the target child's own top: with base -20 and a child top of 80, the offset
        // is 100 and the target is 80.
        val targetOffset = base + minOffset
        input.setSelectionFromTop(targetPosition, targetOffset)
    }

    interface Matcher {
        fun match(itemView: View): Boolean
    }
}
