package unnamed

import com.alibaba.odyssey.webview.OdysseyFeedWebView
import com.alibaba.odyssey.webview.bridge.OdysseyJSFuncHandler
import org.json.JSONObject

/**
 * A JS API that a feed web view's page may call: handle gets the call's parameters and answers
 * with the result that goes back to the page. The bridge attaches itself before each call.
 */
abstract class ApiHandler {
    private var jsFuncHandler: OdysseyJSFuncHandler? = null

    fun attach(handler: OdysseyJSFuncHandler) {
        jsFuncHandler = handler
    }

    fun getJsFuncHandler(): OdysseyJSFuncHandler? = jsFuncHandler

    /** The web view whose page made the call. */
    val webView: OdysseyFeedWebView?
        get() = jsFuncHandler?.webView

    fun getHostWebView(): OdysseyFeedWebView? = webView

    /**
     * Answers a call later, after handle returned FurtherResponse: the data goes back to the page
     * under the call's callback id. Without an attached bridge the answer is dropped.
     */
    fun sendResult(data: Any?, callback: String?) {
        jsFuncHandler?.sendCallbackToJs(OdysseyJSFuncHandler.successResponse(data), callback)
    }

    /** Answers a call later with a failure message. */
    fun sendError(message: String, callback: String?) {
        jsFuncHandler?.sendCallbackToJs(OdysseyJSFuncHandler.errorResponse(message), callback)
    }

    abstract suspend fun handle(payload: JSONObject, callbackId: String?): ApiHandlerResult
}
