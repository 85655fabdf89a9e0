package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

/**
 * The library's completable deferred, a child of [parent] when one is given.
 */
@Suppress("FunctionName")
internal fun <T> CompletableDeferredImpl(parent: Job?): CompletableDeferred<T> =
    kotlinx.coroutines.CompletableDeferred(parent)
