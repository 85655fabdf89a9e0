package unnamed

/**
 * Why an out-of-memory was noticed; [key] names it where its last time is stored.
 */
enum class OomReason(val key: String) {
    FdOom("fd_oom"),
    ThreadOom("thread_oom"),
    HeapHugeIncrease("heap_huge_increase"),
    HeapHighWatermark("heap_high_watermark"),
    Other("other")
}

/** Listeners of [OomOccurMonitor] are [OutOfMemoryCallback]s. */
typealias OomListener = OutOfMemoryCallback
