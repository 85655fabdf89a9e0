package com.alibaba.alimei.statics.data

/**
 * The trace of one timed flow: when each of its events happened, whether it succeeded (and why
 * not), how much it moved, and whether it went to the server.
 */
class NormalTraceModel {
    val eventMap: MutableMap<String, Long> = LinkedHashMap()
    var success: Boolean = false
    var exceptionDetail: String? = null
    var size: Long = 0
    var useRpc: Boolean = false
}
