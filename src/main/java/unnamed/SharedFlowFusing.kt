@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.fuseSharedFlow

/**
 * Fuses a shared flow with a buffer or a context, through the library's own fusing.
 */
object SharedFlowFusing {
    @JvmStatic
    fun <T> fuseSharedFlow(flow: SharedFlow<T>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        flow.fuseSharedFlow(context, capacity, onBufferOverflow)
}
