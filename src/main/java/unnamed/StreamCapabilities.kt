/*
 * Immutable value listing offered resolutions, frame rates, bitrate multipliers and key-frame
 * intervals.
 */
package unnamed

data class StreamCapabilities(
    val resolutions: List<Resolution>,
    val frameRates: List<Int>,
    val bitrateMultipliers: List<Double>,
    val keyFrameIntervals: List<Int>,
)
