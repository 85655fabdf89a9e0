/*
 * Builds a full-screen overlay on the current Activity's decor view, with a bottom card that hosts
 * one shared WebView, and keeps all of this in singleton state. open stores the callback, starts a
 * 3-second timer, and then on the main thread creates the WebView once, subscribes to the
 * panel-size channel and inflates the overlay. The callback fires once, either from the page-load
 * status or from the timer. Matching size events resize the card through adjustCardViewHeight.
 * dismiss detaches the overlay and then calls destroy, which unsubscribes, destroys the WebView
 * and clears every reference, including context.
 */
package com.alibaba.odyssey.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.lightapp.runtime.Component
import com.alibaba.lightapp.runtime.R
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel
import com.alibaba.lightapp.runtime.view.RuntimeWebViewLayout
import com.alibaba.lightapp.runtime.webview.AvailableRimetWebView
import com.alibaba.lightapp.runtime.webview.RimetWebView
import org.json.JSONObject

/**
 * Odyssey 独立悬浮窗管理器（单例）
 * 使用独立 CardView 承载 WebView
 */
@SuppressLint("StaticFieldLeak")
object OdysseyFloatManager {

    /**
     * open builds UI only when this is an Activity. destroy sets it back to null, so it must be
     * assigned again before the next open can show anything.
     */
    internal var context: Context? = null
    private var webView: RimetWebView? = null // 主WebView
    internal var cardView: CardView? = null //用来装webview的容器
    internal var overlayView: View? = null //整个浮层View
    private var maskView:View? = null //遮罩View
    /**
     * Set true when open attaches the overlay or ShowAction reveals it, and false on hide, dismiss
     * and destroy. dismiss removes the overlay from the window only while this is true.
     */
    internal var panelShown = false // 悬浮层显示状态

    private const val namespace = "ai.nglui"
    private const val eventName = "changePanelSize"

    private var channel: IUniqueChannel? = null
    private var subscriber: IUniSubscriber? = null
    private val defaultHeightDp = 228f // 默认高度（dp）

    // 回调支持
    private var callback: IOdysseyCallback? = null
    /**
     * Makes invokeCallback run at most once per open. Both open and destroy reset it.
     */
    private var callbackInvoked = false
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    // keepAlive 机制：是否保持面板状态
    internal var keepAlive = true

    /**
     * If no page status arrives within this many milliseconds after open, onTimeout reports to the
     * callback instead.
     */
    private val TIMEOUT_MS = 3000L
    private var timeoutTask: Runnable? = null

    private fun onTimeout() {
        log("OdysseyService", "WebView加载超时，触发兜底回调")
        // Reports success=true, not failure, so a slow page still counts as a started panel. A
        // page-finished status that arrives later is dropped by the once-only guard.
        invokeCallback(true, "半屏页面启动超时")
    }

    /**
     * 创建独立悬浮层并显示
     */
    @JvmOverloads
    fun open(callback: IOdysseyCallback? = null) {
        // Replaces any earlier callback and re-arms the guard. The previous timer is cancelled
        // first, so a stale timeout cannot fire for this open.
        this.callback = callback
        callbackInvoked = false
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        timeoutTask = null
        // The timer is armed only when there is a callback to notify. It starts before the UI
        // work, so its 3000 ms also cover inflation and page load.
        if (callback != null) {
            timeoutTask = Runnable { onTimeout() }
            mainHandler.postDelayed(timeoutTask!!, TIMEOUT_MS)
        }
        runOnMainThread {
            // Without a context nothing is built, but an armed timer still fires and reports
            // success after 3000 ms.
            val currentContext = context ?: return@runOnMainThread
            // createWebView and subscribe run on every open, even when the overlay already exists.
            // subscribe drops the previous subscription first, so repeated opens do not stack
            // listeners.
            createWebView(currentContext)
            subscribe()
            // A second open while overlayView is set inflates nothing and adds no views again.
            if (currentContext is Activity && overlayView == null) {
                // 创建悬浮层（整屏覆盖）
                val view = LayoutInflater.from(currentContext).inflate(R.layout.lightapp_float_layout, null)

                // 底部卡片容器
                val card = view.findViewById<CardView>(R.id.odyssey_card_view).apply {
                    setBackgroundColor(0x00000000)
                    // The WebView is added only if it has no parent, because ViewGroup.addView
                    // throws for a child that is already attached.
                    webView?.let { wv ->
                        if (wv.parent == null) {
                            addView(
                                wv,
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            )
                        }
                    }
                }
                cardView = card

                // 遮罩点击关闭
                maskView = view.findViewById<View>(R.id.odyssey_mask)
                // The mask becomes visible only when webViewCallback sees page status 1, so it
                // cannot close the panel before the page has loaded.
                maskView?.setVisibility(View.GONE) //进入时默认不显示
                maskView?.setOnClickListener { dismiss() }

                val toolbar = view.findViewById<Toolbar>(R.id.odyssey_toolbar)
                toolbar.setNavigationOnClickListener { dismiss() }

                // 提升层级，尽量避免被其他面板覆盖
                view.elevation = 10f
                overlayView = view

                // Attached at full size to the decor view, so the overlay covers the whole window,
                // including the content view.
                val root = currentContext.window.decorView as ViewGroup
                root.addView(
                    overlayView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                panelShown = true
                log("OdysseyService", "createResult: ${true}, native implementation")
                sendEvent("odysseyCreated", "${true}, native implementation")
                // 显示后主动恢复 WebView
                resume()
            }
        }
    }


    /**
     * 隐藏悬浮层
     */
    internal fun hide() {
        log("OdysseyService", "hide")
    }

    fun isShowing(): Boolean = panelShown

    /**
     * 销毁悬浮层  可以根据需求控制用destroy还是hide
     */
     fun destroy() {
        // Order matters. The subscription is dropped first, the overlay is detached, and the card
        // is emptied so the WebView has no parent. Only then is the WebView destroyed and every
        // reference cleared. Failures are logged, not thrown.
        log("OdysseyService", "OdysseyFloatManager onDestroy")
        try {
            unsubscribe()
            val currentOverlayView = overlayView
             val currentActivity = context
            if (currentOverlayView != null && currentActivity is Activity) {
                 try {
                     currentActivity.window.decorView.let { it as ViewGroup }.removeView(currentOverlayView)
                } catch (_: Exception) {}
            }
            // 清理 CardView 的内容（WebView 交给下面统一 destroy）
            cardView?.removeAllViews()

            // 统一释放 WebView，避免泄漏
            webView?.destroy()

            timeoutTask?.let { mainHandler.removeCallbacks(it) }
            timeoutTask = null
            // 释放引用，清空全局 context，避免泄漏
            overlayView = null
            maskView = null
            cardView = null
            webView = null
            context = null

            callback = null
            callbackInvoked = false
            panelShown = false
        } catch (e: Exception) {
            log("OdysseyService", "onDestroy error: ${e.message}")
        }
    }

    /**
     * 事件监听器：处理面板高度变化事件
     */
    private class EventSubscriber : IUniSubscriber {
        /**
         * The resize is handed to adjustCardViewHeight, which moves it to the main thread when
         * needed.
         */
        override fun handleEvent(
            namespace: String?,
            eventName: String?,
            isCached: Boolean,
            event: String?,
            data: com.alibaba.fastjson.JSONObject?
        ) {
            try {
                log("OdysseyService", "收到事件: namespace=$namespace, eventName=$eventName, isCached=$isCached")

                // 校验事件来源、类型和数据
                if (OdysseyFloatManager.namespace != namespace ||
                    OdysseyFloatManager.eventName != eventName ||
                    isCached || data == null) {
                    log("OdysseyService", "事件不满足处理条件，忽略")
                    return
                }

                // 提取高度参数
                val height = data.getInteger("height")
                if (height != null && height > 0) {
                    log("OdysseyService", "准备调整面板高度到: ${height}dp")
                    adjustCardViewHeight(height)
                } else {
                    log("OdysseyService", "事件数据中height无效: $height")
                }
            } catch (e: Exception) {
                log("OdysseyService","处理事件异常: ${e.message}")
            }
        }
    }


    internal fun resume() {
        resumeWebView()
    }

    private fun resumeWebView() {
        webView?.onResume()
    }

    private fun sendEvent(eventName: String, text: String  ) {
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createWebView(context: Context) {
        log("OdysseyService", "OdysseyFloatManager onCreate")
        // context is overwritten on every call, even when the WebView already exists. An existing
        // WebView keeps the context it was built with and is reused without reloading its page.
        this.context = context
        // 预创建 WebView（仅创建，不添加到视图树）
        if (webView == null) {
            webView = AvailableRimetWebView(this.context).apply {
                log("OdysseyService", "OdysseyFloatManager onCreate create webview")
            }
            webView?.handleCreate()
            log("OdysseyService", "OdysseyFloatManager onCreate handleCreate")
            webView?.apply {
                setBackgroundColor(0x00000000)
                // The view was just built as an AvailableRimetWebView, so this listener is always
                // set; it drives the mask and the callback.
                if (this is AvailableRimetWebView) {
                    setIWebViewListener(webViewCallback)
                }

                log("OdysseyService", "OdysseyFloatManager onCreate loadurl 1")
                loadUrl(getPanelUrl())
                log("OdysseyService", "OdysseyFloatManager onCreate loadurl 2")
            }
        }

    }

    /**
     * Runs the block inline when already on the main thread and posts it otherwise, so callers
     * cannot assume it has run when the call returns.
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    /**
     * Converts dp with dpToPx, which scales by display density and truncates. Example: 228dp at
     * density 2.625 gives 598.5, stored as 598 px.
     */
    private fun adjustCardViewHeight(heightDp: Int) {
        runOnMainThread {
            val currentContext = context ?: return@runOnMainThread
            try {
                cardView?.let { card ->
                    val params = card.layoutParams
                    params.height = dpToPx(currentContext, heightDp.toFloat())
                    card.layoutParams = params

                    log("OdysseyService", "CardView高度已调整为: ${heightDp}dp (${params.height}px)")
                    sendEvent("odysseyHeightChanged", "height:$heightDp")
                } ?: run {
                    log("OdysseyService", "CardView为null，无法调整高度")
                }
            } catch (e: Exception) {
                log("OdysseyService", "调整CardView高度异常: ${e.message}")
            }
        }
    }
    /**
     * 隐藏（关闭）
     */
    fun dismiss() {
        // Called from the mask and the toolbar back button. It always ends in destroy, so the
        // WebView is released and the next open must rebuild everything.
        runOnMainThread {
            keepAlive = true
            // The overlay is removed here only while panelShown is true. A panel hidden by
            // HideAction is skipped here and is detached later by destroy.
            overlayView?.let { view ->
                context?.let { currentActivity ->
                    if (currentActivity is Activity && panelShown) {
                        (currentActivity.window.decorView as ViewGroup).removeView(view)
                        panelShown = false
                        // 如果使用hide模式，尝试挂起悬浮层（此处为空实现）
                        if (isPanelAllowed() && !keepAlive) {
                            hide()
                        } else {
                            // 默认销毁策略
                            removePanel()
                        }

                    }
                }
            }
            destroy()
        }
    }

    /**
     * Pauses and detaches the WebView and forgets cardView, but keeps the WebView reference. When
     * destroy runs next, it finds no card to empty.
     */
    private fun removePanel() {
        log("OdysseyService","dismiss")
        // 暂停 WebView
        webView?.onPause()
        // 移除 WebView 但不销毁
        cardView?.removeAllViews()

        cardView = null

    }
    /**
     * The channel is looked up by namespace, and only eventName is subscribed. Failures are logged
     * and do not reach open.
     */
    private fun subscribe() {
        try {
            log("OdysseyService", "初始化事件监听器")
            unsubscribe()
            channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(namespace);
            subscriber = EventSubscriber()
            if (channel != null && subscriber != null) {
                channel?.subscribe(eventName, false, subscriber)
                log("OdysseyService", "事件监听器订阅成功")
            } else {
                log("OdysseyService", "事件监听器初始化失败: channel或subscriber为null")
            }
        } catch (e: Exception) {
            log("OdysseyService", "初始化事件监听器异常: ${e.message}")
        }
    }
    private fun unsubscribe() {
        try {
            if (channel != null && subscriber != null) {
                channel?.unsubscribe(eventName, subscriber)
                log("OdysseyService", "事件监听器反订阅成功")
            }
        } catch (e: Exception) {
            log("OdysseyService", "反监听事件异常: ${e.message}")
        } finally {
            // Cleared in finally, even when unsubscribing throws, so a later subscribe starts
            // fresh.
            channel = null
            subscriber = null
        }
    }
    private val webViewCallback = object : RuntimeWebViewLayout.IWebViewCallback {
        // Status 1 shows the mask and reports success. Status -1 reports failure, with the event
        // data in the message when present. Other statuses only log.
        override fun onPageStatusChanged(event: String?, url: String?, status: Int, data: JSONObject?) {
            log("OdysseyService", "WebView状态变化: status=$status, url=$url")
            when (status) {
                1 -> {
                    // 加载完成后显示遮罩
                    maskView?.let { it.setVisibility(View.VISIBLE) } ?:
                    log("OdysseyService", "maskview is null")

                    invokeCallback(true, "半屏页面启动成功 LOAD_STATUS_FINISHED")
                }
                -1 -> {
                    invokeCallback(false, data?.let { "半屏页面加载失败: $it" } ?: "半屏页面加载失败")
                }
            }
        }

        override fun changeTitle(title: String?, data: String?) {}

        override fun changeUrl(url: String?, data: String?) {}

        override fun provideDelegateModel(name: String?, delegateModel: Class<out Component.DelegateModel<*>?>?): Component.DelegateModel<*>? {
            return null
        }

        override fun setMenuShow(changeUrl: String?, show: Boolean) {}
    }

    /**
     * Whichever comes first, page status or timeout, wins. It cancels the timer, calls the
     * callback and drops it. If the callback throws, the exception is logged and the callback is
     * still dropped.
     */
    private fun invokeCallback(success: Boolean, message: String) {

        if (callbackInvoked) {
            log("OdysseyService", "回调已触发，忽略重复调用: $message")
            return
        }
        callbackInvoked = true
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        timeoutTask = null
        val cb = callback
        cb?.let {
            try {
                it.onCallback(success, null, message)
                log("OdysseyService", "成功触发回调: $message")
            } catch (e: Exception) {
                log("OdysseyService", "触发回调失败: ${e.message}")
            }
            callback = null
        }
    }

    // 日志输出为空实现
    private fun log(tag: String, message: String) {}
    internal fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }
    // 检查是否允许隐藏面板
    internal fun isPanelAllowed(): Boolean {
        return true
    }

    private fun getPanelUrl(): String {
        return "https://mini.example/chat/pages/action-panel.html"
    }
}
