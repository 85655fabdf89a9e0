package unnamed

/**
 * What happened when a video was clipped into a GIF: the video's type and size, whether it
 * worked, was aborted, and the last errors of frame grabbing and export.
 */
data class VideoGifClipInfo(
    var type: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var rotation: Int? = null,
    var duration: Long? = null,
    var success: Boolean = false,
    var lastError: String? = null,
    var aborted: Boolean = false,
    var getFrameLastError: String? = null,
    var exportLastError: String? = null
)
