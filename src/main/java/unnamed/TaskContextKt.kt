package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Turns a coroutine's result into the state that [DispatchedTaskBase.afterResume] takes, and back.
 */
object TaskContextKt {
    private class Failed(@JvmField val cause: Throwable)

    @JvmStatic
    fun <T> toState(result: Result<T>): Any? = result.fold({ it }, { Failed(it) })

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> recoverResult(state: Any?, uCont: Continuation<T>): Result<T> =
        if (state is Failed) Result.failure(state.cause) else Result.success(state as T)
}

/**
 * Finds the [ContextPreservingContinuation] among the callers of this continuation when [context]
 * is marked with [CoroutineKey], and leaves [oldValue] with it to restore once it resumes.
 */
fun Continuation<*>.updateUndispatchedCompletion(context: CoroutineContext, oldValue: Any?): ContextPreservingContinuation<*>? {
    if (this !is CoroutineStackFrame) return null
    if (context[CoroutineKey] == null) return null
    var frame: CoroutineStackFrame? = callerFrame
    while (frame != null) {
        if (frame is ContextPreservingContinuation<*>) {
            frame.saveThreadLocal(context, oldValue)
            return frame
        }
        frame = frame.callerFrame
    }
    return null
}
