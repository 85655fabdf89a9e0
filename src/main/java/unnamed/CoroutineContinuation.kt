package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Where a chat page callback hands its result on: the scope it is launched in and the context it
 * runs with.
 */
class CoroutineContinuation(private val scope: CoroutineScope, private val context: CoroutineContext) {
    fun scope(): CoroutineScope = scope

    fun context(): CoroutineContext = context
}
