package com.alibaba.android.dingtalkbase

import unnamed.AppLogger

/**
 * Reports a screen capture taken while the app is in the foreground: its media type (1 image,
 * 2 video) and file path, written to the app log.
 */
class ScreenCaptureReportManager {

    fun reportScreenCaptureBehavior(type: Int, path: String) {
        AppLogger.info("ScreenCapture", "report type: $type path: $path")
    }

    companion object {
        @JvmStatic
        val instance = ScreenCaptureReportManager()
    }
}
