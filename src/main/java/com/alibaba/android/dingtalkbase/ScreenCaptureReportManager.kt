package com.alibaba.android.dingtalkbase

import unnamed.AppLogger

/**
 * Reports the screen captures the app sees while it is in front (the kind of capture and the
 * file's path) to the app's log.
 */
class ScreenCaptureReportManager private constructor() {

    fun reportScreenCaptureBehavior(captureType: Int, capturePath: String?) {
        AppLogger.info("ScreenCapture", "capture type ", captureType, ", path ", capturePath)
    }

    companion object {
        @JvmStatic
        val instance: ScreenCaptureReportManager by lazy { ScreenCaptureReportManager() }
    }
}
