package unnamed

/**
 * The video form a subscription asks of a stream: the resolution, frame rate, bitrate multiplier
 * and key frame interval, and the simulcast layer of the resolution (0 the smallest).
 */
data class SubscribeDecision(
    val resolution: Resolution,
    val frameRate: Int,
    val bitrate: Double,
    val keyFrameInterval: Int,
    val layer: Int,
)
