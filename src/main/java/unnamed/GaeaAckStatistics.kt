/*
 * Reports acknowledgement events to the Statistics artifact obtained from Doraemon, under module
 * GaeaConfig and point Ack. The companion's init block registers that point the first time the
 * companion is used. It registers the dimensions type and method_name and no measures. That means
 * the first commitAck call triggers registration before its own commit. Both register and
 * commitAck return without doing anything when the artifact is missing or is not a Statistics.
 */
package unnamed

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.statistics.Statistics
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import kotlin.jvm.JvmStatic

class GaeaAckStatistics {
    companion object {
        init {
            register()
        }

        fun register() {
            val token = Doraemon.getArtifact("STATISTICS")
            val statistics = token as? Statistics ?: return

            try {
                // The measure set is left empty, so the point records events only by their two
                // dimensions.
                val measures = MeasureSet.create()

                val dimensions = DimensionSet.create()
                dimensions.addDimension("type")
                dimensions.addDimension("method_name")

                statistics.register("GaeaConfig", "Ack", dimensions, measures)
            } catch (e: Throwable) {
                // registration failures are ignored
            }
        }

        @JvmStatic
        fun commitAck(type: String, methodName: String) {
            val token = Doraemon.getArtifact("STATISTICS")
            val statistics = token as? Statistics ?: return

            val dimensionsValueSet = DimensionValueSet.create()
            dimensionsValueSet.setValue("type", type)
            dimensionsValueSet.setValue("method_name", methodName)

            // The empty measure values match the empty measure set registered above. Any exception
            // from commit is printed rather than thrown to the caller.
            val measureValueSet = MeasureValueSet.create()
            try {
                statistics.commit("GaeaConfig", "Ack", dimensionsValueSet, measureValueSet)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
