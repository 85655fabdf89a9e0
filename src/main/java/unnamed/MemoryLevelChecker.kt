/*
 * Memory helpers: a byte-size formatter, a check for heap-alert reason strings, a health check
 * that combines the device RAM level with the refreshed runtime level, and an upper SDK bound.
 */
package unnamed

import android.os.Build
import com.alibaba.dingtalk.memory.monitor.DeviceRamLevel
import com.alibaba.dingtalk.memory.monitor.RuntimeMemLevel
import java.text.DecimalFormat
import java.text.NumberFormat

object MemoryLevelChecker {

    /**
     * Picks the largest binary unit that does not exceed the size, so 1536 falls in the K branch
     * and prints 1.50K, while 500 prints 500.00B. Negative sizes take the B branch.
     */
    fun formatSize(size: Long): String {
        val decimalFormat: NumberFormat = DecimalFormat("#.00")
        val str: String
        if (size < 1024L) {
            str = decimalFormat.format(size.toDouble()) + "B"
        } else if (size < 1048576L) {
            str = decimalFormat.format(size.toDouble() / 1024) + "K"
        } else if (size < 1073741824L) {
            val unit = 1024.0
            str = decimalFormat.format(size / unit / unit) + "M"
        } else {
            val unit = 1024.0
            str = decimalFormat.format(size / unit / unit / unit) + "G"
        }
        return str
    }

    fun isHeapAlert(reason: String): Boolean {
        return reason.contains("heap_high_watermark") || reason.contains("heap_huge_increase")
    }

    fun isMemoryHealthy(): Boolean {
        val monitor = MemoryMonitor
        // The refresh runs before the runtime level is read, so the health check uses a fresh
        // reading rather than a cached one.
        monitor.refresh()
        return DeviceRamLevel.current() >= DeviceRamLevel.HIGH && monitor.getRuntimeMemLevel() == RuntimeMemLevel.NORMAL
    }

    fun isSdkSupported(): Boolean {
        return Build.VERSION.SDK_INT <= 36
    }
}
