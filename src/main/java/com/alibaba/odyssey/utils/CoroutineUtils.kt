package com.alibaba.odyssey.utils

import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.rpc.RpcException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import unnamed.DispatcherProvider
import unnamed.ErrorReporter
import unnamed.Log
import unnamed.Logger

object CoroutineUtils {

    // Main dispatcher
    val mainDispatcher: CoroutineDispatcher = DispatcherProvider.getDefaultChannel()

    // IO dispatcher
    val ioDispatcher: CoroutineDispatcher = DispatcherProvider.getSecondaryDispatcher()

    // default dispatcher
    val defaultDispatcher: CoroutineDispatcher = DispatcherProvider.getPrimaryDispatcher()

    // default exception handler
    val defaultExceptionHandler = CoroutineExceptionHandler { context, exception ->
        Logger.log("CoroutineUtils", "Coroutine Exception: ${exception.message}")
        Log.record(
            "CoroutineUtils",
            StringUtils.getAppendString("Coroutine Exception:", CommonUtils.getStackMsg(exception))
        )
        // RPC failures with code "-999" are still logged above and are only left out of the error
        // report.
        if (exception is RpcException && exception.code == "-999") {
            // RPC errors with code -999 are not reported
        } else {
            ErrorReporter.report("Coroutine Exception", "-1", CommonUtils.getStackMsg(exception))
        }
    }

    /**
     * Create a coroutine scope with specified dispatcher
     */
    fun newScope(
        dispatcher: CoroutineDispatcher,
        exceptionHandler: CoroutineExceptionHandler
    ): CoroutineScope {
        // The SupervisorJob has no parent, so this scope is tied to no lifecycle, and one failed
        // child does not cancel its siblings.
        return CoroutineScope(SupervisorJob() + dispatcher + exceptionHandler)
    }

    /**
     * Launch independent task on IO thread
     */
    fun launchOnIO(
        block: suspend CoroutineScope.() -> Unit,
        exceptionHandler: CoroutineExceptionHandler = defaultExceptionHandler
    ): Job {
        // Each call builds a fresh scope, so only the returned Job can cancel the task.
        val scope = newScope(ioDispatcher, exceptionHandler)
        return scope.launch { block() }
    }

    fun launchOnIO(block: suspend CoroutineScope.() -> Unit): Job = launchOnIO(block, defaultExceptionHandler)

    /**
     * Launch independent task on main thread
     */
    fun launchOnMain(
        block: suspend CoroutineScope.() -> Unit,
        exceptionHandler: CoroutineExceptionHandler = defaultExceptionHandler
    ): Job {
        val scope = newScope(mainDispatcher, exceptionHandler)
        return scope.launch { block() }
    }

    /**
     * Execute multiple async tasks concurrently
     * Tasks are independent, and failure of one task won't affect others
     */
    suspend fun CoroutineScope.concurrentWithFailures(
        vararg tasks: suspend () -> Any?
    ): List<Result<Any?>> = coroutineScope {
        val supervisor = SupervisorJob(coroutineContext[Job])
        tasks.map { task ->
            async(
                supervisor +
                        CoroutineExceptionHandler { _, _ -> }
            ) {
                // Exception also covers CancellationException, so a cancelled task shows up as a
                // failed Result.
                try {
                    Result.success(task())
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
        }.awaitAll().also { supervisor.complete() }
    }

    /**
     * Execute multiple async tasks concurrently and only return successful results
     * Tasks are independent, failure of one task won't affect others
     * Returns only successful results, failed tasks are ignored
     */
    suspend fun CoroutineScope.concurrentWithSuccessOnly(
        vararg tasks: suspend () -> Any?
    ): List<Any> = coroutineScope {
        val supervisor = SupervisorJob(coroutineContext[Job])
        tasks.map { task ->
            async(
                supervisor +
                        CoroutineExceptionHandler { _, _ -> }
            ) {
                // A task that returns null is dropped just like a failed one, so the list can be
                // shorter than the tasks and its positions need not match them.
                try {
                    task()
                } catch (e: Exception) {
                    // a failed task yields null and is filtered out below
                    null
                }
            }
        }.awaitAll().filterNotNull().also { supervisor.complete() }
    }

    /**
     * Launch each task in its own coroutine in this scope
     */
    fun CoroutineScope.executeIndependentTasks(
        vararg tasks: suspend CoroutineScope.() -> Unit
    ) {
        // Each task is a plain child of this scope, so in a non-supervisor scope one failure
        // cancels the scope and the other tasks.
        tasks.forEach { task ->
            launch { task() }
        }
    }

    /**
     * Execute task with retry mechanism using supervisor scope
     * If the task fails, it will retry a certain number of times
     */
    suspend fun CoroutineScope.retryWithSupervisor(
        times: Int,
        delayMillis: Long,
        block: suspend () -> Any?
    ): Any? = coroutineScope {
        // Each attempt runs on the IO dispatcher under a supervisor, so a failed attempt is
        // rethrown from await and does not cancel the caller.
        val supervisorJob = SupervisorJob(coroutineContext[Job])
        val supervisor = CoroutineScope(supervisorJob + ioDispatcher)
        var attempt = 0
        while (attempt < times) {
            try {
                return@coroutineScope supervisor.async { block() }.await().also { supervisorJob.complete() }
            } catch (e: Exception) {
                attempt++
                if (attempt == times) throw e
                // The backoff is linear: with times = 3 and delayMillis = 500, it waits 500 ms
                // before the second attempt and 1000 ms before the third.
                delay(delayMillis * attempt)
            }
        }
        // This is reached only when times <= 0, in which case block never runs.
        supervisorJob.complete()
        null
    }

    /**
     * Run ioBlock on the IO dispatcher, then mainBlock on the main dispatcher
     * mainBlock is skipped if ioBlock fails; failures of either block are swallowed
     */
    fun CoroutineScope.runIOThenMain(
        ioBlock: suspend CoroutineScope.() -> Unit,
        mainBlock: suspend CoroutineScope.() -> Unit
    ): Job = launch(ioDispatcher) {
        try {
            ioBlock() // runs on IO dispatcher
        } catch (e: Exception) {
            // skip the main block when the IO block fails
            return@launch
        }

        try {
            withContext(mainDispatcher) {
                mainBlock() // runs on Main dispatcher
            }
        } catch (e: Exception) {
            // failures of the main block are ignored
        }
    }

    /**
     * Launch independent task on default dispatcher
     */
    fun launchInBackground(
        block: suspend CoroutineScope.() -> Unit,
        exceptionHandler: CoroutineExceptionHandler = defaultExceptionHandler
    ): Job {
        val scope = newScope(defaultDispatcher, exceptionHandler)
        return scope.launch { block() }
    }

    /**
     * Execute a block of code with timeout
     * If the block times out, onTimeout is called and null is returned
     */
    suspend fun CoroutineScope.safeWithTimeout(
        timeoutMillis: Long,
        onTimeout: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Any?
    ): Any? = coroutineScope {
        val supervisorJob = SupervisorJob(coroutineContext[Job])
        try {
            // Only TimeoutCancellationException is turned into null, and any other exception from
            // block propagates.
            withTimeout(timeoutMillis) {
                CoroutineScope(supervisorJob + coroutineContext).block()
            }
        } catch (e: TimeoutCancellationException) {
            onTimeout?.invoke()
            null
        } finally {
            supervisorJob.complete()
        }
    }

    /**
     * Schedule a repeating task
     * If the task fails, it won't stop the repeating
     */
    fun CoroutineScope.scheduleRepeating(
        intervalMillis: Long,
        task: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job = launch {
        while (isActive) {
            try {
                task()
                // The interval counts from when the task ends, so each period is the task's run
                // time plus intervalMillis.
                delay(intervalMillis)
            } catch (e: Exception) {
                // If onError is null, the stack trace is printed. A cancellation caught here
                // reaches onError, and then the next delay ends the loop.
                onError?.invoke(e) ?: e.printStackTrace()
                delay(intervalMillis)
            }
        }
    }

    /**
     * Switch to IO dispatcher to run the block
     */
    suspend fun CoroutineScope.switchToIO(
        block: suspend CoroutineScope.() -> Any?
    ): Any? {
        return withContext(ioDispatcher) { block() }
    }

    /**
     * Switch to Default dispatcher to run the block
     */
    suspend fun CoroutineScope.switchToDefault(
        block: suspend CoroutineScope.() -> Any?
    ): Any? {
        return withContext(defaultDispatcher) { block() }
    }

    /**
     * Switch to Main dispatcher to run the block
     */
    suspend fun CoroutineScope.switchToMain(
        block: suspend CoroutineScope.() -> Any?
    ): Any? {
        return withContext(mainDispatcher) { block() }
    }
}
