package unnamed

/** What a callback that gives nothing back returns. */
object VoidResult
