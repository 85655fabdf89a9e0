package unnamed

import com.alibaba.dingtalk.memory.monitor.RuntimeMemLevel

/**
 * Watches the app's heap: [refresh] reads how much of its limit is in use.
 */
object MemoryMonitor {

    /** Heap bytes in use and the heap's limit. */
    class MemoryInfo(val usedBytes: Long, val maxBytes: Long) {
        fun getUsageRatio(): Float = if (maxBytes <= 0L) 0f else usedBytes.toFloat() / maxBytes
    }

    @Volatile
    private var info: MemoryInfo = read()

    private fun read(): MemoryInfo {
        val runtime = Runtime.getRuntime()
        return MemoryInfo(runtime.totalMemory() - runtime.freeMemory(), runtime.maxMemory())
    }

    @JvmStatic
    fun refresh() {
        info = read()
    }

    /** The heap use as last read; refreshed first. */
    @JvmStatic
    fun getMemoryInfo(): MemoryInfo {
        refresh()
        return info
    }

    @JvmStatic
    fun getRuntimeMemLevel(): RuntimeMemLevel = RuntimeMemLevel.of(info.getUsageRatio())
}
