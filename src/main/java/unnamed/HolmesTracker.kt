package unnamed

import com.alibaba.dingtalk.holmesinterface.HolmesLevel
import com.alibaba.dingtalk.holmesinterface.HolmesLogger

/** Reports a module's events, at their level and with an optional detail, to the diagnostics log. */
class HolmesTracker private constructor() {

    fun report(module: String, event: String, level: HolmesLevel, detail: String? = null) {
        HolmesLogger.log(module, level.name, if (detail == null) event else "$event $detail")
    }

    companion object {
        private val INSTANCE = HolmesTracker()

        @JvmStatic
        fun getInstance(): HolmesTracker = INSTANCE
    }
}
