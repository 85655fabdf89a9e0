/*
 * Reports the SDK's disk state and its upload outcomes to the statistics artifact fetched from
 * Doraemon under the STATISTICS key. The companion's init block registers the holmes
 * sdk_disk_statistics point with three dimensions and three measures once, before any companion
 * method runs. commitDiskStatistics must set exactly those names. The other methods send success
 * or failure rates under holmes, either to the log_upload points or to sdk_exception_message.
 */
package unnamed

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.statistics.Statistics
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet

class HolmesStatistics {

    companion object {
        init {
            registerStatistics()
        }

        private fun registerStatistics() {
            // The cast sits outside the try, so a null or wrongly typed artifact throws from the
            // init block rather than being swallowed.
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            try {
                var measureSet = MeasureSet.create()
                measureSet.addMeasure("cache_count")
                measureSet.addMeasure("cache_size")
                measureSet.addMeasure("init_cost")
                val dimensionSet = DimensionSet.create()
                dimensionSet.addDimension("init_success")
                dimensionSet.addDimension("so_load_success")
                dimensionSet.addDimension("low_space")
                statistics.register("holmes", "sdk_disk_statistics", dimensionSet, measureSet)
            } catch (ignore: Throwable) {

            }
        }

        fun commitDiskStatistics(
            cacheCount: Int, cacheSize: Long,
            takeTime: Long, isInitSuccess: Boolean,
            soLoadSuccess: Boolean, lowSpace: Boolean
        ) {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            val dimensionValueSet = DimensionValueSet.create()
            // Dimension values are sent as the strings true or false.
            dimensionValueSet.setValue("init_success", isInitSuccess.toString() + "")
            dimensionValueSet.setValue("so_load_success", soLoadSuccess.toString() + "")
            dimensionValueSet.setValue("low_space", lowSpace.toString() + "")
            val measureSet = MeasureValueSet.create()
            measureSet.setValue("cache_count", cacheCount.toDouble())
            // cacheSize and takeTime are widened from Long to Double, so values above 2^53 lose
            // their low digits.
            measureSet.setValue("cache_size", cacheSize.toDouble())
            measureSet.setValue("init_cost", takeTime.toDouble())
            // Only the commit itself is guarded; its exceptions are printed and then dropped.
            try {
                statistics.commit("holmes", "sdk_disk_statistics", dimensionValueSet, measureSet)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Under log_upload, file_upload_commit, memory_upload and file_upload each have a success
         * method and a failure method that use the same point name.
         */
        fun commitFileUploadCommitFailure(code: String?, errorInfo: String?) {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            statistics.commitRateFail("holmes", "log_upload", "file_upload_commit", code, errorInfo)
        }

        fun commitFileUploadCommitSuccess() {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            statistics.commitRateSuccess("holmes", "log_upload", "file_upload_commit")
        }

        fun commitMemoryUploadSuccess() {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            statistics.commitRateSuccess("holmes", "log_upload", "memory_upload")
        }

        fun commitMemoryUploadFailure(code: String?, errorInfo: String?) {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            statistics.commitRateFail("holmes", "log_upload", "memory_upload", code, errorInfo)

        }

        fun commitFileUploadFailure(code: String?, errorInfo: String?) {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            statistics.commitRateFail("holmes", "log_upload", "file_upload", code, errorInfo)
        }

        fun commitFileUploadSuccess() {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            statistics.commitRateSuccess("holmes", "log_upload", "file_upload")
        }

        fun commitExceptionRateFail(module: String?, errorCode: String, errorMsg: String) {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            // A null module is replaced with an empty string before the failure is sent.
            statistics.commitRateFail("holmes", "sdk_exception_message", module ?: "", errorCode, errorMsg)
        }
    }
}
