package com.alibaba.dingtalk.memory.monitor

import java.io.File

/**
 * How much RAM the device has: LOW below 4 GB, MEDIUM below 6 GB, else HIGH. UNKNOWN when the
 * total can't be read.
 */
enum class DeviceRamLevel {
    UNKNOWN, LOW, MEDIUM, HIGH;

    companion object {
        private const val GB = 1024L * 1024L * 1024L

        @JvmStatic
        fun of(totalBytes: Long): DeviceRamLevel = when {
            totalBytes <= 0L -> UNKNOWN
            totalBytes < 4 * GB -> LOW
            totalBytes < 6 * GB -> MEDIUM
            else -> HIGH
        }

        /** The level of this device, from the MemTotal line of /proc/meminfo. */
        @JvmStatic
        fun current(): DeviceRamLevel {
            val kb = try {
                File("/proc/meminfo").readLines()
                    .firstOrNull { it.startsWith("MemTotal:") }
                    ?.split(Regex("\\s+"))?.getOrNull(1)?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                0L
            }
            return of(kb * 1024L)
        }
    }
}
