/*
 * A flow collector whose emit accepts each value and discards it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class FlowCollectorImpl<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
