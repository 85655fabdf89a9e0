/*
 * An endless Flow emitting 1, 2, 3 and upward until emit throws or collection is cancelled.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongFlow : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        var count = 0L
        while (true) {
            count += 1
            collector.emit(count)
        }
    }
}
