/*
 * Times how a mail detail screen loads and reports the timings as a statistics event. Each
 * fragment callback stamps a named event with SystemClock.elapsedRealtime into the shared trace
 * model. A load error or the render end sets the outcome, and onDestroy turns start/end pairs into
 * durations and commits them. The durations only make sense when the callbacks arrive in the order
 * create, load, render.
 */
package unnamed

import android.os.SystemClock
import com.alibaba.alimei.mail.fragment.MailDetailV6Fragment
import com.alibaba.alimei.restfulapi.utils.ARFUtils
import com.alibaba.alimei.statics.data.NormalTraceModel
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.statistics.Statistics
import java.util.LinkedHashMap

class MailDetailTraceListener : MailDetailV6Fragment.MailDetailEventListener {
    val traceModel = NormalTraceModel()

    /**
     * 上报性能数据.
     */
    fun reportStatistics() {
        val eventMap = traceModel.eventMap

        // Every duration pairs two stamps written by markEvent, so all values are in
        // elapsed-realtime milliseconds.
        val totalTime = ARFUtils.getEventCostTime(eventMap, "start", "end")
        val uiTime = ARFUtils.getEventCostTime(eventMap, "ui_start", "ui_end")
        val localLoadTime = ARFUtils.getEventCostTime(eventMap, "local_load_start", "local_load_end")
        val rpcLoadTime = ARFUtils.getEventCostTime(eventMap, "rpc_load_start", "rpc_load_end")
        val loadTime = ARFUtils.getEventCostTime(eventMap, "load_start", "load_end")
        val renderTime = ARFUtils.getEventCostTime(eventMap, "render_start", "render_end")

        val valueMap: MutableMap<String, Double> = LinkedHashMap()
        val stringMap: MutableMap<String, String?> = LinkedHashMap()

        valueMap["total_time"] = totalTime.toDouble()
        valueMap["ui_time"] = uiTime.toDouble()
        valueMap["local_load_time"] = localLoadTime.toDouble()
        valueMap["rpc_load_time"] = rpcLoadTime.toDouble()
        valueMap["load_time"] = loadTime.toDouble()
        valueMap["render_time"] = renderTime.toDouble()
        // The last setResult wins, so a load error followed by onRenderEnd still counts as a
        // success.
        valueMap["success_count"] = if (traceModel.success) 1.0 else 0.0

        stringMap["errMsg"] = traceModel.exceptionDetail
        // errCode is null on success and -1 otherwise; errMsg is the detail passed to the last
        // setResult.
        stringMap["errCode"] = if (traceModel.success) null else "-1"
        stringMap["use_rpc"] = if (traceModel.useRpc) "1" else "0"

        // Without a statistics artifact the report is skipped.
        val stat = Doraemon.getArtifact("STATISTICS") as Statistics? ?: return
        stat.commitStatEvent("CMail", "mail_detail", stringMap, valueMap)
    }

    fun markEvent(event: String) {
        // Marking an event again overwrites its earlier stamp.
        traceModel.eventMap[event] = SystemClock.elapsedRealtime()
    }

    fun setResult(success: Boolean, exceptionDetail: String?) {
        traceModel.success = success
        traceModel.exceptionDetail = exceptionDetail
    }

    override fun onLoadDataEnd(isLocal: Boolean, size: Long) {
        if (isLocal) {
            markEvent("local_load_end")
        } else {
            markEvent("rpc_load_end")
        }
        traceModel.size = size
    }

    override fun onLoadDataStart(isLocal: Boolean) {
        if (isLocal) {
            // load_start is stamped only for local loads, so when loading goes only through rpc,
            // load_time has no start stamp.
            markEvent("load_start")
            markEvent("local_load_start")
        } else {
            markEvent("rpc_load_start")
            // Once any rpc load starts, useRpc stays true for the report.
            traceModel.useRpc = true
        }
    }

    override fun onRenderEnd() {
        setResult(true, null)
        markEvent("render_end")
        markEvent("end")
    }

    override fun onRenderStart() {
        // Render start also closes the overall load span.
        markEvent("load_end")
        markEvent("render_start")
    }

    override fun onCreate() {
        markEvent("start")
    }

    override fun onDestroy() {
        reportStatistics()
    }

    override fun onLoadError(errorDetail: String?) {
        setResult(false, errorDetail)
    }

    override fun onUiLoadEnd() {
        markEvent("ui_end")
    }

    override fun onUiLoadStart() {
        markEvent("ui_start")
    }
}
