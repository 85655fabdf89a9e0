/*
 * Routes bridge calls from a feed web view to local handlers or to an external service, and sends
 * each result back to the page as a script. handleFuncCall looks the call name up in a registry
 * filled once at construction. A matching handler is attached to this instance, and its result
 * becomes a success or error JSON envelope that sendCallbackToJs posts through the web view. A
 * name with no handler is split into namespace and method and passed to a service from
 * OdysseyServiceRegistry, whose callback builds the same kind of envelope. Handlers can also
 * record subscribers in a shared set and push events through the web view.
 */
package com.alibaba.odyssey.webview.bridge

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.services.ICallJSApiService
import com.alibaba.odyssey.service.OdysseyServiceRegistry
import com.alibaba.odyssey.webview.OdysseyFeedWebView
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseySwitchFeedHandler
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseySyncCalendarHandler
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiRegistry
import unnamed.ApiHandlerResult
import unnamed.SwitchTabHandler
import unnamed.UniChannelSubscribeHandler
import unnamed.UniChannelUnSubscribeHandler
import unnamed.VisibleStatusHandler
import unnamed.WorkFeedHandler
import unnamed.InputPromptsHandler
import unnamed.ThemeImageHandler
import unnamed.PerformanceTimingHandler
import unnamed.LowPriorityUnreadCard
import unnamed.ConversationListBridge
import unnamed.OdysseyLogger

class OdysseyJSFuncHandler(val webView: OdysseyFeedWebView) {

    /**
     * Written only in init; handleFuncCall reads it on every call, and any name it does not find
     * goes to callJsApi.
     */
    private val apiRegistry = ApiRegistry()

    /**
     * Handlers change it through addUniSubscriber and removeUniSubscriber; being a set, adding an
     * element equal to one already held leaves a single entry.
     */
    val uniSubscribers = mutableSetOf<UniChannelSubscribeHandler.SubscribeParams>()

    init {
        apiRegistry.register("internal.channel.subscribe", UniChannelSubscribeHandler())
        apiRegistry.register("internal.channel.unsubscribe", UniChannelUnSubscribeHandler())
        apiRegistry.register("internal.dingone.updateThemeImage", ThemeImageHandler())
        apiRegistry.register("internal.dingone.switchTab", SwitchTabHandler())
        apiRegistry.register("biz.util.getBizTimestamps", PerformanceTimingHandler())
        apiRegistry.register("internal.dingone.switchFeed", OdysseySwitchFeedHandler())
        apiRegistry.register("internal.dingone.updateInputPrompts", InputPromptsHandler())
        apiRegistry.register("biz.dingone.getVisibleStatus", VisibleStatusHandler())
        apiRegistry.register("internal.dingone.syncCalendar", OdysseySyncCalendarHandler())
        apiRegistry.register("internal.dingone.workFeed", WorkFeedHandler())
        apiRegistry.register("internal.dingone.getUnreadMessageGroups", LowPriorityUnreadCard())
        apiRegistry.register("internal.dingone.unreadMessageCards", ConversationListBridge())
    }

    companion object {

        // Recursively converts lists and maps into org.json values
        fun toJsonValue(data: Any?): Any? {
            return when (data) {
                null -> null
                is ArrayList<*> -> {
                    val jsonArray = JSONArray()
                    data.forEach { item ->
                        jsonArray.put(toJsonValue(item))
                    }
                    jsonArray
                }

                is JSONObject -> {
                    // A JSONObject is rebuilt rather than reused, so nested lists and maps inside
                    // it are converted too.
                    val newJson = JSONObject()
                    data.keys().forEach { key ->
                        newJson.put(key, toJsonValue(data[key]))
                    }
                    newJson
                }

                is Map<*, *> -> {
                    val jsonObject = JSONObject()
                    // Entries whose key is not a String are dropped, e.g. mapOf("k" to
                    // arrayListOf(1, 2), 3 to "x") becomes {"k":[1,2]}.
                    data.forEach { (key, value) ->
                        if (key is String) {
                            jsonObject.put(key, toJsonValue(value))
                        }
                    }
                    jsonObject
                }

                else -> data
            }
        }

        /**
         * In org.json, putting a null value removes the key, so a null result gives an envelope
         * with no "content" field.
         */
        fun successResponse(data: Any?, keepCallback: Boolean = false): JSONObject {
            return JSONObject().apply {
                put("success", true)
                put("content", toJsonValue(data))
                put("keepCallback", keepCallback)
            }
        }

        /**
         * Unlike successResponse it carries no keepCallback flag.
         */
        fun errorResponse(errorMessage: String): JSONObject {
            return JSONObject().apply {
                put("success", false)
                put("content", errorMessage)
            }
        }

    }

    /**
     * Output looks like
     * window.dingtalkJSBridge._invoke({"data":{"success":true,...},"callbackId":"7","type":"dtApi"});
     * a null callbackId leaves the key out.
     */
    fun sendCallbackToJs(data: Any, callbackId: String?) {
        val mainObject = JSONObject()
        mainObject.put("data", data)
        mainObject.put("callbackId", callbackId)
        mainObject.put("type", "dtApi")
        val onResponse = mainObject.toString()
        val postJs = "window.dingtalkJSBridge._invoke($onResponse);"
        logMessages("web_uuid ${webView.getUUID()} callbackToJs postJS: ", postJs)
        webView.postJsToBridge(postJs)
    }

    /**
     * Any exception thrown inside the try, by lookup, attach or handle, is reported to JS as an
     * error envelope naming func and the exception message.
     */
    suspend fun handleFuncCall(func: String, param: JSONObject, callbackId: String?) {
        try {
            logMessages("onFuncCall, func: $func, param: $param, callbackId: $callbackId , web_uuid: ${webView.getUUID()}")
            val handler = apiRegistry.find(func)
            if (handler == null) {
                callJsApi(func, param, callbackId)
                return
            }
            // Attach comes before handle so the handler can reach this instance, for example the
            // web view or the subscriber set.
            handler.attach(this@OdysseyJSFuncHandler)
            when (val handle = handler.handle(param, callbackId)) {
                is ApiHandlerResult.Success -> sendCallbackToJs(successResponse(handle.data), callbackId)
                is ApiHandlerResult.Error -> sendCallbackToJs(errorResponse(handle.message), callbackId)
                is ApiHandlerResult.FurtherResponse -> {
                    // 这个类型不需要回调到JS
                }
            }
        } catch (e: Exception) {
            // The same callbackId is reused so the page can match the failure to its pending call.
            sendCallbackToJs(
                errorResponse("Failed to process API $func: ${e.message}"),
                callbackId
            )
        }
    }

    /**
     * Splits at the first dot only: "a.b.c" gives namespace "a" and funcName "b.c", while "ping"
     * gives a null namespace and funcName "ping".
     */
    private fun callJsApi(func: String, param: JSONObject, callbackId: String?) {
        var namespace: String? = null
        var funcName = func
        val dotIndex = func.indexOf('.')
        if (dotIndex >= 0) {
            funcName = func.substring(dotIndex + 1)
            namespace = func.substring(0, dotIndex)
        }
        val apiService = OdysseyServiceRegistry.getService(ICallJSApiService::class.java)
        apiService?.singleCallJSAPI(
            namespace,
            funcName,
            param,
            object : IOdysseyCallback {
                override fun onCallback(
                    success: Boolean,
                    result: Map<String, Any?>?,
                    errorMsg: String?
                ) {
                    if (success) {
                        val res = result?.get("res")
                        // Only a real Boolean is honored; any other value, or none, makes
                        // keepCallback false.
                        val keepCallback = result?.get("keepCallback") as? Boolean
                        // "res" goes through successResponse, so maps and ArrayLists in it are
                        // converted to JSON.
                        sendCallbackToJs(successResponse(res, keepCallback ?: false), callbackId)
                    } else {
                        sendCallbackToJs(
                            errorResponse(errorMsg ?: "invoke error"),
                            callbackId
                        )
                    }
                }
            })
    }

    fun addUniSubscriber(subscriber: UniChannelSubscribeHandler.SubscribeParams) {
        uniSubscribers.add(subscriber)
    }


    /**
     * Delivers the event to the page's script side through the web view.
     */
    fun emitEvent(eventName: String, data: Any?) {
        webView.sendDtMessageToJs(eventName, data)
    }

    /**
     * Unlike emitEvent, this hands the event to the web view's received-event path.
     */
    fun broadcastEvent(eventName: String, data: Any?) {
        webView.onReceiveDtJsEvent(eventName, data)
    }

    fun removeUniSubscriber(subscriber: UniChannelSubscribeHandler.SubscribeParams) {
        uniSubscribers.remove(subscriber)
    }

    fun logMessages(vararg text: String) {
        // Every message is logged under the fixed tag "OdysseyJSFuncHandler".
        OdysseyLogger.log("OdysseyJSFuncHandler", *text)
    }

}
