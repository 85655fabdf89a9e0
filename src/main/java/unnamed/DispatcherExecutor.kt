/*
 * Lets Executor-based code run its tasks on a coroutine dispatcher.
 */
package unnamed

import java.util.concurrent.Executor

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Adapts coroutine dispatcher to an `Executor`.
 */
internal class DispatcherExecutor(@JvmField var dispatcher: CoroutineDispatcher) : Executor {
    override fun execute(command: Runnable) {
        // The empty context means no job or other elements go with the command.
        dispatcher.dispatch(EmptyCoroutineContext, command)
    }

    override fun toString(): String = dispatcher.toString()
}
