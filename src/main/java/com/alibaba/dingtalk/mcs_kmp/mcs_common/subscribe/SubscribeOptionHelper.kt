package com.alibaba.dingtalk.mcs_kmp.mcs_common.subscribe

import com.alibaba.android.mozisdk.api.ResolutionLevel
import unnamed.ClientConfig
import unnamed.MediaOptions
import unnamed.Resolution
import unnamed.StreamCapabilities
import unnamed.SubscribeDecision

/**
 * Chooses the video form to subscribe to a stream at, out of the forms the stream offers
 * ([StreamCapabilities]). The resolution is the largest offered within the limit (the smallest
 * offered when none is within it), its layer its place among the offered ones from the smallest;
 * a camera is taken at its highest frame rate, a shared screen, read rather than watched, at its
 * lowest; the bitrate multiplier is the largest offered and the key frame interval the shortest.
 * With no resolution offered there is nothing to choose: null.
 *
 * @param config the room's subscription settings, given by the media server when the client connects
 */
class SubscribeOptionHelper(val config: ClientConfig.SubscribeConfig?) {

    /** The form within maxResolution (none: any offered) for a stream of the video type. */
    fun selectOption(capabilities: StreamCapabilities, videoType: String?, maxResolution: Resolution?): SubscribeDecision? {
        val sorted = sortedResolutions(capabilities)
        val within = sorted.filter { maxResolution == null || Resolution.compareResolutions(it, maxResolution) <= 0 }
        val chosen = within.lastOrNull() ?: sorted.firstOrNull() ?: return null
        return decide(capabilities, sorted, chosen, videoType == MediaOptions.SOURCE_SCREEN_CAST)
    }

    /**
     * The fallback form of a shared screen whose decoding degraded: the resolution of the level
     * among those offered within the cap, at the lowest frame rate.
     */
    fun selectDegradedOption(capabilities: StreamCapabilities, level: ResolutionLevel, cap: Resolution): SubscribeDecision? {
        val sorted = sortedResolutions(capabilities)
        val within = sorted.filter { Resolution.compareResolutions(it, cap) <= 0 }.ifEmpty { sorted.take(1) }
        val chosen = resolutionOfLevel(within, level) ?: return null
        return decide(capabilities, sorted, chosen, true)
    }

    private fun sortedResolutions(capabilities: StreamCapabilities): List<Resolution> =
        capabilities.resolutions.sortedWith { a, b -> Resolution.compareResolutions(a, b) }

    private fun decide(capabilities: StreamCapabilities, sorted: List<Resolution>, chosen: Resolution, lowFrameRate: Boolean): SubscribeDecision {
        val frameRate = (if (lowFrameRate) capabilities.frameRates.minOrNull() else capabilities.frameRates.maxOrNull()) ?: 0
        return SubscribeDecision(
            resolution = chosen,
            frameRate = frameRate,
            bitrate = capabilities.bitrateMultipliers.maxOrNull() ?: 0.0,
            keyFrameInterval = capabilities.keyFrameIntervals.minOrNull() ?: 0,
            layer = sorted.indexOf(chosen),
        )
    }

    companion object {
        /**
         * The resolution of a level among the resolutions: High the largest, Middle the middle
         * one, Low the smallest; Undefined or none: null.
         */
        @JvmStatic
        fun resolutionOfLevel(resolutions: List<Resolution>, level: ResolutionLevel?): Resolution? {
            if (resolutions.isEmpty()) {
                return null
            }
            val sorted = resolutions.sortedWith { a, b -> Resolution.compareResolutions(a, b) }
            return when (level) {
                ResolutionLevel.High -> sorted.last()
                ResolutionLevel.Middle -> sorted[sorted.size / 2]
                ResolutionLevel.Low -> sorted.first()
                else -> null
            }
        }
    }
}
