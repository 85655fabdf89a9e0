/*
 * Sliding-window click counter: each isMultiClick call records the current time, drops times older
 * than timeWindowMs, and reports whether at least requiredCount clicks remain.
 */
package unnamed

import java.util.LinkedList

/**
 *     @desc: 短时间多次点击限制
 */
internal class ClickRateLimiter(private val timeWindowMs: Long, private val requiredCount: Int) {
	
	private val clickTimes = LinkedList<Long>()
	
	fun isMultiClick(): Boolean {
		val currentTime = System.currentTimeMillis()
		clickTimes.addLast(currentTime)
		
		while (clickTimes.isNotEmpty() && currentTime - clickTimes.first > timeWindowMs) {
			clickTimes.removeFirst()
		}
		
		return clickTimes.size >= requiredCount
	}
	
}
