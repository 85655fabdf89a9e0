/*
 * Queues JavaScript statements and evaluates them in the web view. Each addStatement appends to
 * the list and launches a coroutine that drains the whole list through flush and evaluates the
 * joined text. Both methods are synchronized on the bridge, so one drain takes everything queued
 * so far, and a later coroutine may find the list already empty.
 */
package com.alibaba.odyssey.webview.bridge

import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.webview.OdysseyFeedWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import unnamed.DispatcherProvider
import unnamed.Logger8

/**
 * Bridge for executing JavaScript from Kotlin.
 */
class NativeToJsBridge(private val webView: OdysseyFeedWebView?) {

    companion object

    val pendingStatements = LinkedList<String>()

    private fun log(vararg messages: String) {
        Logger8.log("NativeToJsBridge", *messages)
    }

    @Synchronized
    fun flush(): String {
        val sb = StringBuilder()
        try {
            var i = 0
            val size = pendingStatements.size
            while (i < size) {
                // Statements are joined with no separator, so each must end itself, for example
                // with a semicolon.
                sb.append(pendingStatements.get(i))
                i++
            }
            // Clearing after copying keeps a statement from being evaluated twice.
            pendingStatements.clear()
        } catch (th: Throwable) {
            log("evaluateJavascript exception: " + CommonUtils.getStackMsg(th))
        }
        return sb.toString()
    }

    @Synchronized
    fun addStatement(jsStatement: String) {
        pendingStatements.add(jsStatement)
        evaluatePending()
    }

    fun evaluatePending() {
        CoroutineScope(DispatcherProvider.getDefaultChannel()).launch {
            try {
                // When webView is null, the safe call skips evaluating flush(), so queued
                // statements stay in the list.
                webView?.evaluateJavascript(flush()) {}
            } catch (th: java.lang.Exception) {
                log("evaluateJavascript exception: " + CommonUtils.getStackMsg(th))
            }
        }
    }
}
