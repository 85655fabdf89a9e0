/*
 * Sends one AppMonitor record per commitAbort call to module "Image", point "VideoGifClipAbort".
 * Its ten string dimensions are registered when the object is first initialized. Both registration
 * and commit use empty measure sets, and both log failures through VideoClipLogger instead of
 * throwing.
 */
package unnamed

import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet

object VideoGifClipStatistic {

    /**
     * Kotlin runs this on first access to the object, so registration happens before any
     * commitAbort call made through it.
     */
    init {
        registerStatistic()
    }

    /**
     * 注册统计点,使用AppMonitor进行注册
     */
    fun registerStatistic() {
        try {
            // These ten names must stay identical to the ten keys set in commitAbort.
            var dimensionSet = DimensionSet.create().apply {
                addDimension("type")
                addDimension("width")
                addDimension("height")
                addDimension("rotation")
                addDimension("duration")
                addDimension("success")
                addDimension("lastError")
                addDimension("aborted")
                addDimension("getFrameLastError")
                addDimension("exportLastError")
            }
            var measureSet = MeasureSet.create()
            SpmTracker.getStatistics().register("Image", "VideoGifClipAbort", dimensionSet, measureSet)
        } catch (exception: Exception) {
            VideoClipLogger.log("VideoGifClipStatistic: register error ${exception.message}")
        }
    }

    /**
     * 提交AppMonitor记录
     */
    fun commitAbort(data: VideoGifClipInfo) {
        try {
            val dimensionValueSet = DimensionValueSet.create().apply {
                // Every nullable field is stored as text, with the literal "null" when absent, so
                // a width of 480 becomes "480" and a missing width becomes "null"; success and
                // aborted are converted with toString alone.
                setValue("type", data.type ?: "null")
                setValue("width", data.width?.toString() ?: "null")
                setValue("height", data.height?.toString() ?: "null")
                setValue("rotation", data.rotation?.toString() ?: "null")
                setValue("duration", data.duration?.toString() ?: "null")
                setValue("success", data.success.toString())
                setValue("lastError", data.lastError ?: "null")
                setValue("aborted", data.aborted.toString())
                setValue("getFrameLastError", data.getFrameLastError ?: "null")
                setValue("exportLastError", data.exportLastError ?: "null")
            }
            val measureValueSet = MeasureValueSet.create()
            SpmTracker.getStatistics().commit("Image", "VideoGifClipAbort", dimensionValueSet, measureValueSet)
            // The log line uses the data's own toString and is written only after commit returned
            // without throwing.
            VideoClipLogger.log("VideoGifClipStatistic: submit $data")
        } catch (exception: Exception) {
            VideoClipLogger.log("VideoGifClipStatistic: submit error ${exception.message}")
        }
    }

}
