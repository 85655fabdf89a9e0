/*
 * Sends uncaught coroutine exceptions to the crash reporter and ignores cancellation. If reporting
 * throws, that failure is attached as suppressed and the exception is logged.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

fun handleUncaughtException(exception: Throwable, context: CoroutineContext) {
    if (exception is CancellationException) return
    try {
        CrashReporter.report(exception)
    } catch (handlerException: Throwable) {
        exception.addSuppressed(handlerException)
        CoroutineLogger.logUncaught(context, exception)
    }
}
