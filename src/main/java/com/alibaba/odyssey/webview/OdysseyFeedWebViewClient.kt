/*
 * Supplies the WebView client for a feed page. For a GET of the page's current URL, it fetches the
 * HTML itself over HttpURLConnection and returns a response whose stream emits injected script
 * tags first and then the fetched bytes. The injected scripts carry the view's preset data as an
 * escaped JavaScript string, a JavaScript bridge object and a style-version flag. Navigation
 * requests that OpenLinkMatcher accepts go to the registered navigation service instead of loading
 * in place. Page start, finish and error callbacks are logged and forwarded to the owning
 * OdysseyFeedWebView, and the URL from the latest onPageStarted is reused when the page finishes.
 */
package com.alibaba.odyssey.webview

import android.graphics.Bitmap
import android.net.http.SslError
import com.alibaba.android.dingtalk.odyssey.base.services.INavigationService
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.service.OdysseyServiceRegistry
import com.uc.webview.export.SslErrorHandler
import com.uc.webview.export.WebResourceError
import com.uc.webview.export.WebResourceRequest
import com.uc.webview.export.WebResourceResponse
import com.uc.webview.export.WebView
import com.uc.webview.export.WebViewClient
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import unnamed.OdysseyGrayConfig
import unnamed.OdysseyLogger
import unnamed.OpenLinkMatcher

open class OdysseyFeedWebViewClient(private val webView: OdysseyFeedWebView) : WebViewClient() {
    /**
     * Set only by onPageStarted with a non-null URL, and onPageFinished prefers it over the URL it
     * is given.
     */
    private var lastLoadUrl: String? = null
    private val injectJSProvider: InjectJSProvider

    init {
        // Builds the text that shouldInterceptRequest wraps in one script tag. The bridge text
        // comes first, and the extra assignment follows only when parentPageId is not the
        // message-feed id.
        this.injectJSProvider = object : InjectJSProvider {
            override fun getJS(): String {
                val sb = StringBuilder()
                sb.append(buildBridgeScript())
                if ("msg_feed_parent_page" != webView.parentPageId) {
                    // Emits window.dd_safe_area_inset_top =44; as a fixed literal value.
                    sb.append("window.dd_safe_area_inset_top =").append(44).append(";")
                }
                return sb.toString()
            }

            fun buildBridgeScript(): String {
                // Defines window.dingtalkJSBridge only once, because the leading || skips it if it
                // already exists. Outgoing calls are serialized to JSON and posted to a webkit
                // message handler or to window.dtAndroidBridge, whichever exists. call() stores a
                // callback under func plus time plus random, so handleMessageFromNative can run it
                // for a dtApi reply and then drop it unless data.keepCallback is true. dtEvent
                // replies become DOM CustomEvents. On DOM ready, init fires dingtalkJSBridgeReady,
                // makes later listeners for that event fire after a 1 ms timeout, and replays any
                // queued messages.
                return "window.dingtalkJSBridge||(function(){let safeCallMessage;if(window.webkit&&window.webkit.messageHandlers&&window.webkit.messageHandlers.optimizedDTNativeFlushQueue&&window.webkit.messageHandlers.optimizedDTNativeFlushQueue.postMessage){const postMessage=window.webkit.messageHandlers.optimizedDTNativeFlushQueue.postMessage;const optimizedDTNativeFlushQueue=window.webkit.messageHandlers.optimizedDTNativeFlushQueue;window.webkit.messageHandlers.optimizedDTNativeFlushQueue.postMessage=function(){};safeCallMessage=function(message){return postMessage.apply(optimizedDTNativeFlushQueue,[message])}}else if(window.dtAndroidBridge&&window.dtAndroidBridge.optimizedDTNativeFlushQueue){safeCallMessage=function(message){return window.dtAndroidBridge.optimizedDTNativeFlushQueue(message)}}else{console.log('not in dingtalk one feeds')}function onDOMReady(callback){const readyRE=/complete|loaded|interactive/;if(readyRE.test(document.readyState)){setTimeout(function(){callback()},1)}else{document.defaultView.addEventListener('DOMContentLoaded',function(){callback()},false)}}const callbackPoll={};let receiveMessageQueue=[];const JSAPI={call:function(func,param,callback){if(typeof func!=='string'){return}if(typeof param==='function'){callback=param;param=null}else if(typeof param!=='object'){param=null}const callbackId=func+'_'+new Date().getTime()+Math.random();if(typeof callback==='function'){callbackPoll[callbackId]=callback}if(safeCallMessage){const message={func,data:param||{},type:'dtApi'};message.callbackId=''+callbackId;try{const messagestr=JSON.stringify(message);safeCallMessage(messagestr)}catch(e){console.error(e)}}},sendEvent:function(func,param){if(typeof func!=='string'){return}if(safeCallMessage){const message={func,data:param||{},type:'dtJSEvent'};try{const messagestr=JSON.stringify(message);safeCallMessage(messagestr)}catch(e){console.error(e)}}},_createEvent:function(eventName,detail){let event;if(typeof CustomEvent==='function'){event=new CustomEvent(eventName,{detail,bubbles:true,cancelable:true})}else{try{event=document.createEvent('CustomEvent');event.initCustomEvent(eventName,true,true,detail)}catch(e){event=document.createEvent('Event');event.initEvent(eventName,true,true);event.detail=detail}}return event},handleMessageFromNative:function(resp){const data=resp.data;const type=resp.type;if(typeof type!=='string'){return}if(type==='dtApi'){const callback=callbackPoll[resp.callbackId];if(callback&&typeof callback==='function'){callback(data);if(data&&data.keepCallback!==true){delete callbackPoll[resp.callbackId]}}}else if(resp.func&&type==='dtEvent'){const event=this._createEvent(resp.func,data);document.dispatchEvent(event)}},_invoke:function(message){if(receiveMessageQueue&&!window.dingtalkJSBridge){receiveMessageQueue.push(message)}else{this.handleMessageFromNative(message)}}};JSAPI.init=function(){JSAPI.init=null;const readyEvent=document.createEvent('Events');readyEvent.initEvent('dingtalkJSBridgeReady',false,false);const docAddEventListener=document.addEventListener;document.addEventListener=function(name,func){if(name===readyEvent.type){setTimeout(function(){func(readyEvent)},1)}else{docAddEventListener.apply(document,arguments)}};document.dispatchEvent(readyEvent);const receivedMessages=receiveMessageQueue;receiveMessageQueue=null;for(let i=0;i<receivedMessages.length;i++){JSAPI._invoke(receivedMessages[i])}};window.dingtalkJSBridge=JSAPI;onDOMReady(JSAPI.init);onDOMReady(function(){if(window.webkit&&window.webkit.messageHandlers&&window.webkit.messageHandlers.PSDBRIDGEDOMREADY&&window.webkit.messageHandlers.PSDBRIDGEDOMREADY.postMessage){window.webkit.messageHandlers.PSDBRIDGEDOMREADY.postMessage('')}})})();"
            }
        }
    }

    /**
     * Tags every message with TAG, and the vararg parts are passed to OdysseyLogger unchanged.
     */
    fun log(vararg msg: String) {
        OdysseyLogger.log(TAG, *msg)
    }

    private fun escapeJsString(value: String?): String {
        // A null value becomes the four characters null here, not an empty string.
        val text = value.toString()
        // Reserves 16 spare chars up front, since escaping can only lengthen the text.
        val sb = StringBuilder(text.length + 16)
        for (c in text) {
            when {
                c == '\\' -> sb.append("\\\\")
                c == '\'' -> sb.append("\\'")
                c == '"' -> sb.append("\\\"")
                c == '\n' -> sb.append("\\n")
                c == '\r' -> sb.append("\\r")
                c == '<' || c == '>' || c == '&' || c < ' ' || c == '\u2028' || c == '\u2029' ->
                    sb.append(String.format("\\u%04X", c.code))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Intercepts only GET requests for the URL the view reports as current. Every other request,
     * and any case where the fetch yields no stream or throws, falls back to default handling.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        if (url == webView.getCurrentUrl() && "GET" == request.method) {
            try {
                var ins: InputStream? = null
                // Fetches the page apart from the WebView's own loader, and null means a non-200
                // status or a failure that was already logged.
                ins = getOriginalStream(url)
                if (null != ins) {
                    var scriptStr = ""

                    // Flag-controlled. One branch stores the escaped data as a raw string for page
                    // code to parse, and the other runs JSON.parse when the script executes, so
                    // malformed data throws in the page rather than here.
                    if (OdysseyGrayConfig.isAllInOneDataJsonParseFix()) {
                        scriptStr =
                            "<script>window.dd_all_in_one_item_data_str = '" + escapeJsString(webView.preSetOneData) + "';</script>"
                    } else {
                        scriptStr = "<script>window.dd_all_in_one_item_data = JSON.parse('" +
                                escapeJsString(webView.preSetOneData) + "');</script>"
                    }
                    // The bridge script follows the data script, so within the injected prefix the
                    // data variable is set before the bridge is defined.
                    scriptStr += "<script>" + injectJSProvider.getJS() + "</script>"
                    scriptStr += "<script>window.dd_one_interface_style_version='v1'</script>"
                    // Declared as UTF-8 HTML whatever the server sent, and the injected tags come
                    // before the original document's first byte.
                    val webResourceResponse = WebResourceResponse(
                        "text/html",
                        "UTF-8",
                        ScriptInjectingStream(scriptStr, ins)
                    )
                    return webResourceResponse
                }
            } catch (e: Exception) {
                // Any exception leads to the default path below, so the page still loads, only
                // without the injected scripts.
                log("shouldInterceptRequest exception: " + CommonUtils.getStackMsg(e))
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Returns the open body stream only for status 200. The caller owns it and must close it,
     * which ScriptInjectingStream.close does.
     */
    fun getOriginalStream(urlPath: String): InputStream? {
        var `in`: InputStream? = null
        try {
            val url = URL(urlPath)
            val conn = com.alibaba.wireless.security.aopsdk.replace.java.net.URL.openConnection(url) as HttpURLConnection
            conn.setRequestMethod("GET")
            // Connect and read each time out after 5000 ms, and a timeout is caught below so the
            // method returns null.
            conn.setConnectTimeout(5000)
            conn.setReadTimeout(5000)
            conn.connect()
            if (conn.getResponseCode() == 200) {
                `in` = conn.getInputStream()
            } else {
                // For non-200 responses, the error body is closed and the connection dropped, so
                // no stream is returned.
                conn.getErrorStream()?.close()
                conn.disconnect()
            }
        } catch (e: Exception) {
            log("getOriginalStream, exception:", CommonUtils.getStackMsg(e))
        }
        return `in`
    }

    /**
     * Returning true stops the WebView from loading the URL. That happens whenever OpenLinkMatcher
     * accepts it, even if no navigation service is registered.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            log("shouldOverrideUrlLoading, url: " + request?.url + ", uuid: " + webView.getUUID())
        }
        // A null request turns into the string null here before matching.
        if (OpenLinkMatcher.shouldOpenLink(request?.url.toString())) {
            log("shouldOverrideUrlLoading openLink, url: " + request?.url + ", uuid: " + webView.getUUID())


            (OdysseyServiceRegistry.getService(INavigationService::class.java))?.openLink(request?.url.toString(), null)

            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url != null) {
            log("onPageStarted " + url + ", uuid: " + webView.getUUID())
            lastLoadUrl = url
            // Only non-null URLs update lastLoadUrl and reach the view.
            webView.onPageStarted(url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // For example, if the page started at A and finished reported as B, the view still
        // receives A. With no earlier start it gets B, or an empty string if B is null.
        webView.onPageFinished(lastLoadUrl?:(url?:""))
        log("onPageFinished url: " + url + ", lastLoadUrl: " + lastLoadUrl + ", uuid: " + webView.getUUID())
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        if (null != error) {
            val errorMessage: String = "ErrorCode: " + error.getErrorCode() + ", Description: " + error.getDescription()
            log("onReceivedError: " + errorMessage + ", url: " + request?.url + ", uuid: " + webView.getUUID())
            // Only the error message reaches the view, and the failing request's URL is logged but
            // not forwarded.
            webView.onPageError(errorMessage)
        }
    }

    /**
     * Status codes are not filtered, so every HTTP error response passed in here is forwarded as a
     * page error.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)

        if (null != errorResponse) {
            val errorMessage: String = "HTTP Error: " + errorResponse.getStatusCode() + ", URL: " + request?.url
            log("onReceivedHttpError: " + errorMessage + ", uuid: " + webView.getUUID())
            webView.onPageError(errorMessage)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        if (null != error) {
            val errorMessage: String = "SSL Error: " + error.getPrimaryError() + ", URL: " + error.getUrl()
            log("onReceivedSslError: " + errorMessage + ", uuid: " + webView.getUUID())
            webView.onPageError(errorMessage)
        }
        // The handler is cancelled after reporting, so the load never proceeds past an SSL error,
        // even when error is null.
        handler?.cancel()
    }

    companion object {
        private const val TAG = "OdysseyFeedWebViewClient"
    }

    interface InjectJSProvider {
        /**
         * Implemented only by the anonymous object in init, and its result is concatenated
         * directly into the script tag.
         */
        fun getJS(): String?
    }

    // Serves the injected script bytes first, then the original page content.
    class ScriptInjectingStream constructor(script: String, originalStream: InputStream) : InputStream() {
        private val scriptBytes: ByteArrayInputStream
        private val originalStream: InputStream
        /**
         * Flips to true once the script bytes run out, and after that every read goes straight to
         * the original stream.
         */
        private var scriptDone = false

        init {
            this.scriptBytes = ByteArrayInputStream(script.toByteArray(Charsets.UTF_8))
            this.originalStream = originalStream
        }

        /**
         * Only the single-byte read is overridden, so bulk reads use InputStream's default loop
         * over this method, one byte at a time.
         */
        @Throws(IOException::class)
        override fun read(): Int {
            if (!this.scriptDone) {
                val b = this.scriptBytes.read()
                if (b != -1) {
                    return b
                }
                this.scriptDone = true
            }
            return this.originalStream.read()
        }

        @Throws(IOException::class)
        override fun close() {
            // Closes both streams, which also releases the connection body opened by
            // getOriginalStream.
            this.scriptBytes.close()
            this.originalStream.close()
        }
    }
}
