/*
 * Answers a JS API call with a JSON snapshot that combines the web view's page-load timings with
 * device state: low-power mode, model, memory usage and CPU usage. The payload and callback id are
 * not read. The result is Success unless one of the calls throws.
 */
package unnamed

import com.alibaba.doraemon.utils.CPUUtil
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build
import org.json.JSONException
import org.json.JSONObject

class PerformanceTimingHandler : ApiHandler() {
    @Throws(JSONException::class)
    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiHandlerResult {
        val jsonObject = JSONObject()
        // Each timing falls back to 0, and precreate falls back to false, when the handler, the
        // web view or the statistic is null. So every key is always present.
        jsonObject.put("initStartTime", getJsFuncHandler()?.webView?.timestampsStatistic?.initStartTime ?: 0L)
        jsonObject.put("initEndTime", getJsFuncHandler()?.webView?.timestampsStatistic?.initEndTime ?: 0L)
        jsonObject.put("beforeNavigateTime", getJsFuncHandler()?.webView?.timestampsStatistic?.beforeNavigateTime ?: 0L)
        jsonObject.put("finalRedirectTime", getJsFuncHandler()?.webView?.timestampsStatistic?.finalRedirectTime ?: 0L)
        jsonObject.put("precreate", getJsFuncHandler()?.webView?.timestampsStatistic?.precreate ?: false)
        jsonObject.put("lowPowerMode", PowerSaveUtils.isLowPowerMode())
        jsonObject.put("deviceModel", Build.getMODEL())
        // The usage ratio is scaled by 100, so a ratio of 0.42 is reported as 42.
        jsonObject.put("memoryUsage", MemoryMonitor.getMemoryInfo().getUsageRatio() * 100)
        jsonObject.put("cpuUsage", CPUUtil.getCpuUsage())
        return ApiHandlerResult.Success(jsonObject)
    }
}
