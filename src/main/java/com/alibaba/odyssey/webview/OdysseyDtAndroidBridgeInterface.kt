/*
 * Receives JSON messages from H5 pages through a JavaScript interface and routes them to an
 * optional OdysseyJSFuncHandler. Messages typed dtJSEvent are broadcast on the calling thread. Any
 * other message is handled in a coroutine on a scope built from
 * DispatcherProvider.primaryDispatcher and a SupervisorJob. Parse failures are logged and answered
 * with a fixed string instead of the empty result. Both methods first offer their call to an
 * IpChange hook.
 */
package com.alibaba.odyssey.webview

import android.webkit.JavascriptInterface

import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.webview.bridge.OdysseyJSFuncHandler
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.DispatcherProvider
import unnamed.Logger8

/**
 * @ClassName OdysseyDtAndroidBridgeInterface
 * @Description 用于与H5交互的接口
 *
 */
class OdysseyDtAndroidBridgeInterface (private val _funcHandler: OdysseyJSFuncHandler?) {
    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    /**
     * SupervisorJob keeps one failing handler coroutine from cancelling the scope, so later
     * messages can still launch.
     */
    private val scope = CoroutineScope(DispatcherProvider.primaryDispatcher + SupervisorJob())

    /**** 与 JS 交互 ****/
    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    fun optimizedDTNativeFlushQueue(message: String): String {
        val ipChangeTmp = `$ipChange`
        if (AndroidInstantRuntime.support(ipChangeTmp, "1794339212")) {
            return ipChangeTmp!!.`ipc$dispatch`(
                "1794339212", arrayOf<Any>(
                    this,
                    message
                )
            ) as String
        }
        return try {
            // Example: {"func":"f","data":{},"callbackId":"1"} dispatches f; a missing func, data
            // or callbackId throws and reaches the catch, even for events that never use
            // callbackId.
            val req = JSONObject(message)
            val funcName = req.getString("func")
            val param = req.getJSONObject("data")
            val callbackId = req.getString("callbackId")
            // optString gives an empty string when type is absent, so such messages take the
            // launch path.
            if (req.optString("type") == "dtJSEvent") {
                _funcHandler?.broadcastEvent(funcName, param)
            } else {
                // The method returns "" without waiting for this handler call to finish.
                scope.launch {
                    _funcHandler?.handleFuncCall(funcName, param, callbackId)
                }
            }
            ""
        }catch (e: Exception) {
            // Only parsing and broadcast errors land here; exceptions inside the launched
            // coroutine do not.
            log("optimizedDTNativeFlushQueue exception: ${CommonUtils.getStackMsg(e)}")
            "Info from Android"
        }
    }

    private fun log(vararg msg: String?) {
        val ipChangeTmp = `$ipChange`
        if (AndroidInstantRuntime.support(ipChangeTmp, "-1469374881")) {
            ipChangeTmp!!.`ipc$dispatch`(
                "-1469374881", arrayOf<Any>(
                    this, msg
                )
            )
        } else {
            Logger8.log("OdysseyDtAndroidBridgeInterface", *msg)
        }
    }
}
