package unnamed

/**
 * Hands an uncaught exception to the current thread's uncaught-exception handler.
 */
object CrashReporter {
    @JvmStatic
    fun report(exception: Throwable) {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler ?: Thread.getDefaultUncaughtExceptionHandler() ?: throw exception
        handler.uncaughtException(thread, exception)
    }
}
