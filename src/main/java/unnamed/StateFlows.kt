package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A null initial value is stored as the library's null marker instead of null.
 */
fun <T> createStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)

/*
* Named sentinel objects which are used in the implementation as markers.
*/
val NONE = Sentinel("NONE")

val PENDING = Sentinel("PENDING")

// A StateFlow is already conflated, so it is returned as is when no further buffering is requested
fun <T> StateFlow<T>.buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
	// Capacity 0, 1 or BUFFERED with DROP_OLDEST adds nothing; other settings go through SharedFlowFusing.
	return if ((capacity in 0..1 || capacity == Channel.BUFFERED) && onBufferOverflow == BufferOverflow.DROP_OLDEST) this else SharedFlowFusing.fuseSharedFlow(this, context, capacity, onBufferOverflow)
}
