/*
 * A Flow of Int whose collect returns without emitting any value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlowImpl : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {

    }
}
