/*
 * Bridges copilot plugin calls to a ContextProxy: JS API calls and JS code run only while the
 * context is not disposed, otherwise the callback gets error code "-1" at once. JS API replies
 * come back as a JSON object that dispatchResult maps to success or exception.
 */
package unnamed

import com.alibaba.dingtalk.runtimebase.Callback
import com.alibaba.dingtalk.runtimebase.plugin.copilot.ICopilotContext
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class CopilotPluginContext(private val contextProxy: ContextProxy, pluginId: String) :
    BasePluginContext(contextProxy,pluginId), ICopilotContext {
    /**
     * The reply from invokeJSAPI is not passed on raw; dispatchResult decides whether the callback
     * sees onSuccess or onException.
     */
    override fun callJSAPI(apiName: String, jsonData: JSONObject?, callback: Callback<Any>?) {
        if (!this.isDisposed()) {
            contextProxy.invokeJSAPI(
                apiName, jsonData
            ) { jsonObject -> dispatchResult(callback, jsonObject) }
        } else {
            callback?.onException("-1", "plugin context has been disposed")
        }
    }

    override fun execJSCode(jsCode: String, callback: Callback<Any>?) {
        if (!isDisposed()) {
            contextProxy.execJs(jsCode, callback)
        } else {
            callback?.onException("-1", "plugin context has been disposed")
        }
    }

    override fun callApi(
        api: String,
        args: JSONArray?,
        options: JSONObject?,
        callback: Callback<Any>?
    ) {
        contextProxy.callApi(api, args, options, callback)
    }

    /**
     * A missing or false "success" flag counts as failure. With the toggle on and a "content" key,
     * {"success":true,"content":"ok"} delivers just "ok", while a failure parses content as JSON
     * and falls back to "-1" and "unknown" for absent fields.
     */
    private fun dispatchResult(callback: Callback<Any>?, result: JSONObject) {
        if (result.getBoolean("success") == true) {
            if (FeatureToggles.isEnabled() && result.containsKey("content")) {
                callback?.onSuccess(result.getString("content"))
            } else {
                callback?.onSuccess(result)
            }
        } else {
            if (FeatureToggles.isEnabled() && result.containsKey("content")) {
                val errorJson = JsonUtils.parseObject(result.getString("content"))
                callback?.onException(
                    errorJson?.getString("errorCode") ?: "-1",
                    errorJson?.getString("errorMessage") ?: "unknown"
                )
            } else {
                callback?.onException(
                    result.getString("errorCode"), result.getString("errorMessage")
                )
            }
        }
    }
}
