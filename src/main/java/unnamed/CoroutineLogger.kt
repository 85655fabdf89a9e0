package unnamed

import android.util.Log
import kotlin.coroutines.CoroutineContext

/**
 * Logs coroutine failures that no handler took.
 */
object CoroutineLogger {
    @JvmStatic
    fun logUncaught(context: CoroutineContext, exception: Throwable) {
        Log.e("Coroutine", "uncaught exception in $context", exception)
    }
}
