package com.alicloud.backup.local

/**
 * Stands in for the cloud-backup SDK's local media file: an image (type 0) or a video (type 1)
 * found on the device, with its path, thumbnail key, size, times and duration.
 */
class LocalFile(
    val id: Long,
    val type: Int,
    val path: String,
    val thumbnailPath: String?,
    val size: Long,
    val modifiedTime: Long,
    val createdTime: Long,
    val duration: Long,
    val dateTaken: Long
) {
    var asyncThumbnailPath: String? = null
}
