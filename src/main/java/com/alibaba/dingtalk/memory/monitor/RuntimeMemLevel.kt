package com.alibaba.dingtalk.memory.monitor

/**
 * How full the app's heap is: NORMAL below 80 % of its limit, HIGH below 90 %, else CRITICAL.
 */
enum class RuntimeMemLevel {
    NORMAL, HIGH, CRITICAL;

    companion object {
        @JvmStatic
        fun of(usageRatio: Float): RuntimeMemLevel = when {
            usageRatio < 0.8f -> NORMAL
            usageRatio < 0.9f -> HIGH
            else -> CRITICAL
        }
    }
}
