/*
 * Reports JS API calls, with their URL and arguments, to a usability counter and a runtime trace,
 * all behind one feature switch. traceRequest and traceFileSystemAction each build an API name and
 * pass it to reportTrace, which checks the switch again before emitting anything.
 */
package unnamed

import com.alibaba.ariver.app.api.Page
import com.alibaba.doraemon.usability.ZeroUsability
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.ActionRequest
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace

object JsApiTraceReporter {

    fun traceRequest(request: ActionRequest?) {
        if (FeatureSwitch.isEnabled("ga_7630x_jsapi_zero_trace_android") && request != null) {
            // Joins service and action with a dot, so service "device" and action "vibrate" give
            // "device.vibrate".
            val apiName = request.service + "." + request.action
            val url = request.currentUrl
            val args = request.args?.toString()
            reportTrace(apiName, url, args)
        }
    }

    fun reportTrace(jsapiName: String, url: String?, args: String?) {
        if (FeatureSwitch.isEnabled("ga_7630x_jsapi_zero_trace_android")) {
            val dimension = mapOf("api" to jsapiName)
            // Args and url may be null and are stored in the extension map as null values.
            val extension = mapOf(
                "args" to args,
                "url" to url
            )
            RuntimeTrace.trace("MiniAppZeroTraceManager", "[reportCount] dimension: $dimension, extension: $extension")
            ZeroUsability.reportCount("general", "jsapi_invoke_safe_info", dimension, extension)
        }
    }

    fun traceFileSystemAction(action: String, page: Page?, json: JSONObject?) {
        if (FeatureSwitch.isEnabled("ga_7630x_jsapi_zero_trace_android")) {
            // Prefixes the action, so "readFile" is reported as "FileSystemManager.readFile".
            val apiName = "FileSystemManager.$action"
            reportTrace(apiName, page?.pageURI, json?.toString())
        }
    }

}
