package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * A continuation that wraps [continuation] under [context]; each result goes through
 * [afterResume], which by default resumes the wrapped continuation with it.
 */
abstract class DispatchedTaskBase<T>(
    final override val context: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        afterResume(TaskContextKt.toState(result))
    }

    protected open fun afterResume(obj: Any?) {
        continuation.resumeWith(TaskContextKt.recoverResult(obj, continuation))
    }
}
