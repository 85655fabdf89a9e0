package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Marks a context whose coroutine keeps its thread-context state across resumes.
 */
object CoroutineKey : CoroutineContext.Element, CoroutineContext.Key<CoroutineKey> {
    override val key: CoroutineContext.Key<*>
        get() = this
}
