/*
 * Pairs a SharedFlow with a Job: every SharedFlow member forwards to the wrapped flow. The
 * suppression lets the class implement the library's internal CancellableFlow and FusibleFlow.
 * This class stores the job but never reads it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.CoroutineContext

/**
 * 桥接flow和job：包装 SharedFlow，并持有对应的 job
 */
@OptIn(InternalCoroutinesApi::class)
internal class JobBoundSharedFlow<T>(
    val flow: SharedFlow<T>,
    private val job: Job?
) : SharedFlow<T>, CancellableFlow<T>, FusibleFlow<T> {
    override val replayCache: List<T>
        get() = flow.replayCache

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        flow.collect(collector)
    }

    /**
     * Operators such as buffer or flowOn call fuse, and SharedFlowFusing builds their result from
     * this wrapper.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        return SharedFlowFusing.fuseSharedFlow(this, context, capacity, onBufferOverflow)
    }
}
