package unnamed

/**
 * Runs the markdown parsing of a chat page's messages as they come in: at once, on the thread that
 * binds the row, so the row has its final size when it is first drawn.
 */
class MarkdownInstantExecutor {
    fun execute(job: Runnable) {
        job.run()
    }
}
