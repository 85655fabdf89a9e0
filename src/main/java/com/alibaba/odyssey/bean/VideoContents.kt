/*
 * Pairs one nullable VideoContent with an optional content-type string.
 */
package com.alibaba.odyssey.bean

data class VideoContents(
    val videoContent: VideoContent?,
    val contentType: String?
)
