package unnamed

/** The base of dispatchers that run on the main thread: the library's main dispatcher. */
typealias BaseCoroutineDispatcher = kotlinx.coroutines.MainCoroutineDispatcher
