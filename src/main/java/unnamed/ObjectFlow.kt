/*
 * A flow of Any whose collect returns at once without emitting.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ObjectFlow : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
    }
}
