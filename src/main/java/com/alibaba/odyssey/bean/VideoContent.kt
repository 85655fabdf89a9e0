/*
 * Holds a single nullable resourceId that callers must pass, since it has no default.
 */
package com.alibaba.odyssey.bean

data class VideoContent(
    val resourceId: String?
)
