/*
 * Adapts a Future to a coroutine DisposableHandle, so disposing cancels the future without
 * interrupting a task that is already running.
 */
package unnamed

import java.util.concurrent.Future
import kotlinx.coroutines.DisposableHandle

class DisposableFutureHandle(
    private val future: Future<*>
) : DisposableHandle {
    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
