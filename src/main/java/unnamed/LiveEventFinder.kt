package unnamed

import com.alibaba.android.dingtalkbase.ScreenCaptureReportManager

/** Records a screen capture seen by the second observer: media type (1 image, 2 video) and path. */
object LiveEventFinder {

    @JvmStatic
    fun recordScreenBehavior(type: Int, path: String) {
        ScreenCaptureReportManager.instance.reportScreenCaptureBehavior(type, path)
    }
}
