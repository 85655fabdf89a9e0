/*
 * Bundles a video's title, description, cover media id, content entries and source infos.
 */
package com.alibaba.odyssey.bean

/**
 * Every field defaults to null, so it can be built with no arguments.
 */
data class VideoPayload(
    val contentType: String? = null,
    val contents: List<VideoContents>? = null,
    val coverMediaId: String? = null,
    val desc: String? = null,
    val title: String? = null,
    val srcInfoList: MutableList<ContentSourceInfo>? = null
)
