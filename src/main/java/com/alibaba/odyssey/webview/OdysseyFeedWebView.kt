/*
 * Hosts one feed item's web page in a WebView, turns on JavaScript and a JS bridge when built, and
 * tracks the page's load lifecycle. loadUrl clears per-page state and starts a WebStatisticsParams
 * record, which the public hooks onPageStarted, onProgressChanged, onPageFinished and onPageError
 * then fill in and report. Page lifecycle events go to JS through NativeToJsBridge; events posted
 * before the page has loaded are queued and flushed in onPageFinished. Scroll flags are set both
 * from native over-scroll tracking and from a JS metrics script run after layout changes. Delayed
 * snapshots run in a coroutine scope that destroy cancels.
 */
package com.alibaba.odyssey.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.doraemon.utils.StringUtils
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.utils.CoroutineUtils
import com.alibaba.odyssey.utils.WebBackgroundImageCache
import com.alibaba.odyssey.view.WebViewContainer
import com.alibaba.odyssey.webview.bridge.NativeToJsBridge
import com.alibaba.odyssey.webview.bridge.OdysseyJSFuncHandler
import com.uc.webview.export.WebView
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.DispatcherProvider
import unnamed.ErrorReporter
import unnamed.LogUtils
import unnamed.OdysseyFeedWebChromeClient
import unnamed.OdysseyGrayConfig
import unnamed.OdysseyLogger
import unnamed.PerfClock
import unnamed.PerformanceReportClient
import unnamed.SnapshotHelper
import unnamed.ToastUtils
import unnamed.WebStatisticsParams
import unnamed.WebStatisticsReporter

/**
 * The expected call order is construction, optional setDataModel, setThemeConfig and background
 * setters, then loadUrl, with destroy last because it cancels every delayed snapshot job.
 */
@SuppressLint("SetJavaScriptEnabled")
class OdysseyFeedWebView(context: Context) : WebView(context) {

    // Scroll direction detection
    private var lastScrollY = -1
    /**
     * Before any metrics arrive, the flags describe a page at its top: it can move down but not
     * up.
     */
    private var canScrollUp = false
    private var canScrollDown = true

    // Theme configuration
    private var themeConfig: ThemeConfig? = null
    /**
     * Copied into each fresh TimestampsStatistic on reset, where it decides isPreCreated and
     * cacheHitType.
     */
    private var precreate: Boolean = false
    /**
     * Set by the first onResume and never cleared; if the page finishes before that,
     * finishBeforeResume is recorded.
     */
    private var hasResumed: Boolean = false

    // Performance statistics
    private var webStatistics = WebStatisticsParams()
    /**
     * A value of 0 means "not recorded"; durations are computed only when both ends are above 0.
     */
    private var loadStartTime: Long = 0
    private var loadEndTime: Long = 0
    private var progress: Int = 0
    /**
     * Scaled content height at the last metrics request; onGlobalLayout asks again only when the
     * height moves by more than 2 pixels.
     */
    private var lastContentHeight: Float = 0f
    /**
     * Kept so destroy can remove exactly this listener from the view tree observer.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // State tracking
    var isPageError: Boolean = false
    /**
     * Set to true only in onPageFinished for the current URL. It gates direct event delivery,
     * canScrollVertically and snapshot readiness.
     */
    private var pageLoaded: Boolean = false
    /**
     * Set once by markVisibleLoadingStart and never reset here, so the 5000 ms check in
     * onPageFinished measures from the first call.
     */
    private var visibleStartTime: Long? = null
    /**
     * onPageFinished ignores any URL that differs from this one, so a finish for an older
     * navigation does not mark the page loaded.
     */
    private var currentUrl: String? = null
    var preSetOneData: String? = null
    private var dirty: Boolean = false
    var parentPageId: String? = null
    private var backgroundColor: Int? = null

    /**
     * Random per instance and added to log lines to tell WebView instances apart.
     */
    val uuid: String = UUID.randomUUID().toString()
    private val pendingJsQueue = ConcurrentLinkedQueue<String>()
    /**
     * Concurrent queue because postPageEvent may be called from any thread; resetPageState empties
     * it.
     */
    private val pendingPageEvents = ConcurrentLinkedQueue<PendingPageEvent>()

    private var dataModel: WebFeedItemModel? = null
    private var nativeBridge: NativeToJsBridge? = null
    private var jsFuncHandler: OdysseyJSFuncHandler? = null
    /**
     * SupervisorJob keeps one failed snapshot job from cancelling the others; destroy cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(DispatcherProvider.getSecondaryDispatcher() + SupervisorJob())

    /**
     * Set when onResume runs before the page has loaded, so onPageFinished schedules the snapshot
     * that onResume could not take.
     */
    private var pendingPageFinished = false
    var timestampsStatistic: TimestampsStatistic? = TimestampsStatistic()

    /**
     * The script falls back through several DOM properties because browsers expose scroll position
     * differently; updateScrollDirectionFlags parses its three-part result.
     */
    companion object {
        // Returns "scrollY|scrollHeight|clientHeight" of the page
        private val SCROLL_METRICS_SCRIPT: String =
            """(function() {
    var sy = window.scrollY;
    if (!sy) {
        sy = document.documentElement.scrollTop || document.body.scrollTop || 0;
    }
    var sh = document.documentElement.scrollHeight || document.body.scrollHeight || 0;
    var ch = window.innerHeight || document.documentElement.clientHeight || document.body.clientHeight || 0;
    return sy + "|" + sh + "|" + ch;
})()"""
    }

    /** Page lifecycle event sent to JS *  */
    enum class PageEvent(var value: String) {
        /**
         * The value is the func name sent to JS by sendDtMessageToJs.
         */
        PAGE_SHOW("show"),
        PAGE_HIDE("hide"),
        PAGE_RESUME("resume"),
        PAGE_PAUSE("pause")
    }

    /** Pending page event *  */
    data class PendingPageEvent(val event: PageEvent, val param: JSONObject)

    /** Timestamps statistic for performance tracking *  */
    data class TimestampsStatistic(
        var initStartTime: Long = 0,
        var initEndTime: Long = 0,
        var beforeNavigateTime: Long = 0,
        var finalRedirectTime: Long = 0,
        var precreate: Boolean = false
    )

    /** Theme configuration *  */
    data class ThemeConfig(
        var groupId: String? = "",
        var skinId: String? = "",
        var imageId: String? = "",
        var bgColor: Int? = null
    )

    /**
     * The init timestamps bracket the whole setup, so initWebStatistics can later report the time
     * construction took.
     */
    init {
        timestampsStatistic?.apply {
            initStartTime = System.currentTimeMillis()
        }

        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        /**
         * Remote content debugging is on in debug mode, or when the running mode equals 2 and the
         * gray config allows inspection.
         */
        if (Doraemon.isDebugMode() || (Doraemon.getRunningMode() == 2 && OdysseyGrayConfig.isWebviewInspectEnable())) {
            setWebContentsDebuggingEnabled(true)
        }

        /**
         * Both clients get this view so they can call back into it.
         */
        webViewClient = OdysseyFeedWebViewClient(this)
        webChromeClient = OdysseyFeedWebChromeClient(this)

        nativeBridge = NativeToJsBridge(this)
        jsFuncHandler = OdysseyJSFuncHandler(this)
        /**
         * The JS handler is wrapped and exposed to page scripts under the name dtAndroidBridge.
         */
        val dtJsFuncHandler = OdysseyDtAndroidBridgeInterface(jsFuncHandler)
        addJavascriptInterface(dtJsFuncHandler, "dtAndroidBridge")

        /**
         * The user agent gets a container marker and then a colorScheme token, which is dark only
         * when the theme mode is exactly "dark" and light otherwise.
         */
        settings.userAgentString = StringUtils.getAppendString(settings.userAgentString, " LightContainer")
        settings.userAgentString =
            StringUtils.getAppendString(
                settings.userAgentString, " ", "colorScheme", "/",
                if ("dark" == ThemeHelper.getThemeMode()) "dark" else "light"
            )
        /**
         * The performance client is attached only when the WebView exposes its extension object.
         */
        if (ucExtension != null) {
            val client = PerformanceReportClient.ClientFactory().create()
            ucExtension.setClient(client)
        }

        timestampsStatistic?.apply {
            initEndTime = System.currentTimeMillis()
        }
        /**
         * The listener runs on every layout pass; onGlobalLayout filters out small height changes.
         */
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onGlobalLayout()
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Example: the script returns "\"120|2000|800\"". Quotes are stripped, the scroll range is
     * 2000 - 800 = 1200, canScrollUp = 120 > 5 is true and canScrollDown = 120 < 1195 is true. At
     * sy = 1196, canScrollDown becomes false. The 5 px margin absorbs rounding at both edges.
     */
    private fun updateScrollDirectionFlags(value: String) {
        val formattedValue = value.replace("\"", "")
        val tokens = formattedValue.split("|")
        // Any token count other than three leaves both flags as they were.
        if (tokens.size != 3) {
            log("updateScrollDirectionFlags, WEBVIEW_CAN_SCROLL_JS result invalid $value")
            LogUtils.log(
                "OdysseyFeedWebView",
                "updateScrollDirectionFlags, WEBVIEW_CAN_SCROLL_JS result invalid $value"
            )
            return
        }
        // Values are parsed as doubles and then truncated because scroll positions may be
        // fractional. A parse failure throws before any flag is assigned, so the flags stay
        // unchanged.
        try {
            val sy = tokens[0].toDouble().toInt()
            val sh = tokens[1].toDouble().toInt()
            val ch = tokens[2].toDouble().toInt()
            val scrollRange = sh - ch
            canScrollUp = sy > 5
            canScrollDown = sy < scrollRange - 5
            log("updateScrollDirectionFlags, canScrollUp: $canScrollUp, canScrollDown: $canScrollDown")
        } catch (e: Exception) {
            val err = CommonUtils.getStackMsg(e)
            log("updateScrollDirectionFlags, exception $err, value: $tokens")
            LogUtils.log("OdysseyFeedWebView", "updateScrollDirectionFlags, exception $err, value: $tokens")
            ErrorReporter.report(
                "OdysseyFeedWebView, updateScrollDirectionFlags, exception $err, value: $tokens",
                "-1",
                ""
            )
        }
    }

    /**
     * Returns false until the page has loaded and whenever the content fits. Example:
     * contentHeight 1000 at scale 2.0 in a 1800 px view gives 200 > 0, so the direction flag is
     * returned. Exceptions also yield false.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        var canScroll = false
        try {
            if (!pageLoaded) {
                log("canScrollVertically isPageLoaded = false, uuid: $uuid")
            } else if ((contentHeight * scale - height).toInt() > 0) {
                canScroll = if (direction > 0) canScrollDown else canScrollUp
            }
        } catch (e: Exception) {
            log("canScrollVertically exception: ${CommonUtils.getStackMsg(e)}")
        }
        return canScroll
    }

    /**
     * Recomputes the flags from native scroll input. Example: content 1000 at scale 2 and height
     * 800 at scrollY 1100 gives 1900 >= 1900, but the case counts as bottom only if lastScrollY
     * was also 1100 and deltaY > 0. So the first push at the bottom still reports both directions.
     */
    override fun coreOverScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        if ((contentHeight * scale - height).toInt() <= 0) {
            canScrollDown = false
            canScrollUp = false
        } else if (scrollY == 0 && deltaY < 0) {
            canScrollDown = true
            canScrollUp = false
        } else if (height + scrollY >= contentHeight * scale * 0.95 && lastScrollY == scrollY && deltaY > 0) {
            canScrollDown = false
            canScrollUp = true
        } else {
            canScrollDown = true
            canScrollUp = true
        }
        // Saved after the checks so the next call compares against this position.
        lastScrollY = scrollY
        return super.coreOverScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    /**
     * Snapshots need this model; without it the delayed snapshot jobs do nothing.
     */
    fun setDataModel(dataModel: WebFeedItemModel) {
        log("setDataModel, feedId: ${dataModel.itemId}, uuid: $uuid")
        this.dataModel = dataModel
    }

    var webViewVisible: Boolean = false
    var viewControllerVisible: Boolean = false

    /**
     * If the page has loaded, a snapshot is tried after 1000 ms, provided the view is still ready.
     * Otherwise the request is deferred through pendingPageFinished. PAGE_RESUME is queued if the
     * page has not loaded yet.
     */
    override fun onResume() {
        super.onResume()
        log("onResume, uuid: $uuid")
        hasResumed = true
        if (pageLoaded) {
            scope.launch {
                delay(1000)
                if (isReadyForSnapshot()) {
                    dataModel?.let {
                        log("Taking snapshot on page resume, uuid: $uuid")
                        SnapshotHelper.takeSnapshot(this@OdysseyFeedWebView, it)
                    }
                } else {
                    log("isReadyForSnapshot false, uuid: $uuid")
                }
            }
        } else {
            // pendingPageFinished will ensure to take snapshot finally
            pendingPageFinished = true
        }
        postPageEvent(PageEvent.PAGE_RESUME)

        webViewVisible = true
        viewControllerVisible = true
    }

    /**
     * Only viewControllerVisible is cleared; webViewVisible keeps the value onResume set.
     */
    override fun onPause() {
        super.onPause()
        log("onPause, uuid: $uuid")
        viewControllerVisible = false
        postPageEvent(PageEvent.PAGE_PAUSE)
    }

    /**
     * Remembers the last color so onPageStarted and onPageFinished can apply it again. This
     * includes TRANSPARENT when the container or background-image paths set it.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        this.backgroundColor = color
    }

    /**
     * Runs on the main thread and walks up the parents to the nearest WebViewContainer. If one is
     * found, this view turns transparent and the container takes the color; otherwise this view
     * takes the color itself.
     */
    fun setContainerBackgroundColor(color: Int) {
        CoroutineUtils.launchOnMain({
            try {
                var targetParentView: ViewParent? = parent
                while (targetParentView != null) {
                    if (targetParentView is WebViewContainer) {
                        setBackgroundColor(Color.TRANSPARENT)
                        targetParentView.setContainerBackgroundColor(color)
                        log("setContainerBackgroundColor success, color: $color, uuid: $uuid")
                        break
                    }
                    targetParentView = targetParentView.parent
                }
                // The loop ends on null only when no ancestor is a WebViewContainer, because a
                // match leaves through break with a non-null parent.
                if (targetParentView == null) {
                    log("setContainerBackgroundColor not found web container, uuid: $uuid")
                    setBackgroundColor(color)
                }
            } catch (e: Exception) {
                val err = com.alibaba.doraemon.utils.CommonUtils.getStackMsg(e)
                log("setContainerBackgroundColor exception:", err, ", uuid: $uuid")
            }
        })
    }

    /**
     * An empty URL is ignored. The image is fetched in the background and applied on the main
     * thread together with a transparent background color. Errors are only logged, so the previous
     * background stays.
     */
    fun setBizWebBackground(url: String) {
        log("setBizWebBackground, url: $url, uuid: $uuid")
        if (url.isEmpty()) {
            return
        }
        CoroutineUtils.launchInBackground({
            WebBackgroundImageCache
                .getOrDownloadImage(
                    context, url,
                    object : WebBackgroundImageCache.ImageLoadCallback {
                        override fun onSuccess(drawable: Drawable) {
                            CoroutineUtils.launchOnMain({
                                setBackgroundColor(Color.TRANSPARENT)
                                setBackground(createScaledTopAlignedDrawable(drawable))

                                log("setBizWebBackground success, url: $url, uuid: $uuid")
                            })
                        }

                        override fun onError(error: String) {
                            log("setBizWebBackground failed, url: $url, error: $error, uuid: $uuid")
                        }
                    }
                )
        })
    }

    /**
     * Scales the bitmap to the view width, keeps its aspect ratio and anchors it at the top-left.
     * Example: a 540x1200 bitmap in a 1080x1920 view gets scale 2 and draws 1080x2400, so the view
     * bounds cut off the lower 480 px. A non-bitmap drawable, a missing bitmap or an unmeasured
     * view returns the original drawable.
     */
    private fun createScaledTopAlignedDrawable(originalDrawable: Drawable): Drawable {
        if (originalDrawable !is BitmapDrawable) {
            log("createScaledTopAlignedDrawable, not BitmapDrawable, uuid: $uuid")
            return originalDrawable
        }

        val bitmap = originalDrawable.bitmap
        if (bitmap == null) {
            log("createScaledTopAlignedDrawable, bitmap is null, uuid: $uuid")
            return originalDrawable
        }

        if (width <= 0 || height <= 0) {
            log("createScaledTopAlignedDrawable, size invalid, width: $width, height: $height, uuid: $uuid")
            return originalDrawable
        }
        val drawable = BitmapDrawable(resources, bitmap)
        val scaleX = width.toFloat() / bitmap.width
        val matrix = Matrix().apply {
            setScale(scaleX, scaleX)
            postTranslate(0f, 0f)
        }
        drawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        drawable.setBounds(0, 0, width, height)
        return object : Drawable() {
            // Save and restore keep the matrix from affecting later drawing on the canvas. Bounds
            // are reset to the bitmap's own size on every draw because the matrix does the
            // scaling.
            override fun draw(canvas: Canvas) {
                val saveCount = canvas.save()
                canvas.concat(matrix)
                try {
                    originalDrawable.setBounds(0, 0, bitmap.width, bitmap.height)
                    originalDrawable.draw(canvas)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }

            // The casts hold because non-bitmap drawables were returned unchanged earlier.
            override fun setAlpha(alpha: Int) {
                (originalDrawable as BitmapDrawable).alpha = alpha
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
                (originalDrawable as BitmapDrawable).colorFilter = colorFilter
            }

            override fun getOpacity(): Int {
                return (originalDrawable as BitmapDrawable).opacity
            }

            // The width and height are those of the WebView, read each time these methods are
            // called.
            override fun getIntrinsicWidth(): Int {
                return width
            }

            override fun getIntrinsicHeight(): Int {
                return height
            }
        }
    }

    /**
     * Only stored here; the field is public so others can read it.
     */
    fun setOneData(oneData: String) {
        preSetOneData = oneData
    }

    /**
     * Replaces any earlier config as a whole; getThemeConfig returns it.
     */
    fun setThemeConfig(groupId: String, skinId: String, imageId: String, bgColor: Int?) {
        log(
            "setThemeConfig, groupId:$groupId, skinId:$skinId, imageId:$imageId, bgColor:$bgColor, uuid: $uuid"
        )
        themeConfig = ThemeConfig(groupId, skinId, imageId, bgColor)
    }

    /**
     * Only the first call counts; later calls do not move the start time.
     */
    fun markVisibleLoadingStart() {
        if (visibleStartTime == null) {
            visibleStartTime = System.currentTimeMillis()
        }
    }

    /**
     * The payload holds the time of the post, so queued events keep their original timestamp.
     * Events are sent at once after load and queued before it.
     */
    fun postPageEvent(event: PageEvent) {
        val jsonObject = JSONObject()
        jsonObject.put("timestamp", System.currentTimeMillis())
        if (pageLoaded) {
            log("postPageEvent direct: ${event.value}, uuid: $uuid")
            sendDtMessageToJs(event.value, jsonObject)
        } else {
            log("postPageEvent store to queue: ${event.value}, uuid: $uuid")
            pendingPageEvents.offer(PendingPageEvent(event, jsonObject))
        }
    }

    /**
     * poll may return null if another thread emptied the queue after the isNotEmpty check;
     * continue then re-checks the loop condition.
     */
    private fun processPendingPageEvents() {
        while (pendingPageEvents.isNotEmpty()) {
            val event = pendingPageEvents.poll() ?: continue
            log("processPendingPageEvents event: ${event.event.value}, uuid: $uuid")
            sendDtMessageToJs(event.event.value, event.param)
        }
    }

    /**
     * Only logs incoming JS events.
     */
    fun onReceiveDtJsEvent(eventName: String, param: Any?) {
        log("onReceiveDtJsEvent", "eventName: $eventName, param: $param")
    }

    /**
     * Reports only if onPageFinished recorded loadEndTime, setting state 5 first.
     */
    private fun reportPageReady() {
        if (loadEndTime > 0) {
            webStatistics.state = 5
            reportWebStatistics()
            log("reportPageReady, uuid: $uuid")
        }
    }

    /**
     * Reporting failures are logged and never thrown to the caller.
     */
    private fun reportWebStatistics() {
        try {
            WebStatisticsReporter.getInstance().report(webStatistics)
        } catch (e: Exception) {
            log("reportWebStatistics exception:", CommonUtils.getStackMsg(e))
        }
    }

    /** reset page state before load url *  */
    private fun resetPageState() {
        // Called by loadUrl before navigation, so events and JS posted for the previous page are
        // dropped, not delivered to the new one.
        log("resetPageState, uuid: $uuid")
        isPageError = false
        log("resetPageState set isPageLoaded to false, uuid: $uuid")
        pageLoaded = false

        dirty = false

        pendingPageFinished = false
        pendingJsQueue.clear()
        pendingPageEvents.clear()

        // A fresh instance keeps the precreate flag and the init timestamps. Other timestamps restart at 0.
        timestampsStatistic = TimestampsStatistic(
            initStartTime = timestampsStatistic?.initStartTime ?: 0,
            initEndTime = timestampsStatistic?.initEndTime ?: 0,
            precreate = precreate
        )
        webStatistics.reset()
        loadStartTime = 0
        loadEndTime = 0
        this.progress = 0
    }

    /**
     * The callback gets the script's result as a JSON-encoded string, so
     * updateScrollDirectionFlags strips the quotes.
     */
    private fun evaluateScrollMetrics() {
        evaluateJavascript(SCROLL_METRICS_SCRIPT) { value ->
            updateScrollDirectionFlags(value)
        }
    }

    /**
     * Does nothing when the bridge is null.
     */
    fun postJsToBridge(jsString: String) {
        nativeBridge?.addStatement(jsString)
    }

    /**
     * Ignores about:blank and URLs other than currentUrl. For the current URL it marks the page
     * loaded, checks the visible loading time, records and reports statistics, flushes queued
     * events and runs any snapshot deferred by onResume.
     */
    fun onPageFinished(url: String) {
        log("onPageFinished, url: $url, uuid: $uuid")
        // The color is applied again before the URL checks, so ignored finishes also restore it.
        backgroundColor?.let { setBackgroundColor(it) }

        if ("about:blank" == url) {
            log("onPageFinished url blank, uuid: $uuid")
            return
        }

        if (url != currentUrl) {
            log("onPageFinished not currentUrl, url: $url, currentUrl: $currentUrl, uuid: $uuid")
            return
        }

        log("onPageFinished set isPageLoaded to true, uuid: $uuid")
        pageLoaded = true

        visibleStartTime?.let {
            if (System.currentTimeMillis() - it > 5000) {
                log("onPageFinished, visible loading time > 5000")
                LogUtils.log("OdysseyFeedWebView", "onPageFinished, visible loading time > 5000")
                ErrorReporter.report("OdysseyFeedWebView", "-1", "onPageFinished, visible loading time > 5000")
            }
        }

        // A finish that comes before the first onResume is flagged in the statistics.
        if (!hasResumed) {
            webStatistics.finishBeforeResume = 1
        }

        loadEndTime = System.currentTimeMillis()
        updateWebStatisticsOnPageFinished()
        reportPageReady()

        // pageLoaded is already true here, so events posted from now on go straight to JS rather
        // than into the queue.
        processPendingPageEvents()

        // The longer 1500 ms delay gives a just-finished page time to render before
        // isReadyForSnapshot is checked.
        if (pendingPageFinished) {
            scope.launch {
                delay(1500)
                if (isReadyForSnapshot()) {
                    dataModel?.let {
                        log("Taking snapshot on page finished, uuid: $uuid")
                        SnapshotHelper.takeSnapshot(this@OdysseyFeedWebView, it)
                    }
                } else {
                    log("isReadyForSnapshot false, uuid: $uuid")
                }
            }
            pendingPageFinished = false
        }
    }

    /**
     * Example: loadStartTime 10000 and progress 100 reached at 10850 give readyDuration 850 ms.
     * Before onPageStarted sets loadStartTime, nothing is recorded.
     */
    fun onProgressChanged(newProgress: Int) {
        progress = newProgress
        if (newProgress == 100 && loadStartTime > 0) {
            val readyTime = System.currentTimeMillis()
            webStatistics.readyDuration = readyTime - loadStartTime
            log("onProgressChanged, progress: $newProgress%, readyDuration: ${webStatistics.readyDuration}ms, uuid: $uuid")
        }
    }

    /**
     * Wraps the message as an object with func "dtmessage", type "dtEvent" and data {func: name,
     * param}, then sends it as a call to the page bridge's _invoke function through
     * postJsToBridge.
     */
    fun sendDtMessageToJs(name: String, param: Any?) {
        val detailObject = JSONObject()
        detailObject.put("func", "dtmessage")

        val messageObject = JSONObject()
        messageObject.put("func", name)
        messageObject.put("param", param)

        detailObject.put("data", messageObject)
        detailObject.put("type", "dtEvent")

        val jsonString = detailObject.toString()
        val jsString = "window.dingtalkJSBridge._invoke($jsonString);"
        log("sendDtMessageToJs postJS: $jsString, uuid: $uuid")
        postJsToBridge(jsString)
    }

    /**
     * After destroy nothing runs. The metrics script is posted so it runs after the current layout
     * pass rather than inside it.
     */
    private fun onGlobalLayout() {
        if (isDestroied()) {
            return
        }
        val newContentHeight = contentHeight * scale
        if (abs(newContentHeight - lastContentHeight) > 2) {
            lastContentHeight = newContentHeight
            post {
                evaluateScrollMetrics()
            }
        }
    }

    /**
     * Set by destroy so layout callbacks that arrive later do nothing.
     */
    private var destroyed = false

    private fun isDestroied(): Boolean = destroyed

    /**
     * Cancelling the scope stops snapshot jobs still waiting in their delay; the layout listener
     * is removed once and then cleared.
     */
    override fun destroy() {
        super.destroy()
        destroyed = true
        scope.cancel()
        log("destroy, uuid: $uuid")
        globalLayoutListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
            globalLayoutListener = null
        }
    }

    /**
     * State is reset before currentUrl and beforeNavigateTime are set, so the new timestamp lands
     * in the fresh TimestampsStatistic made by the reset.
     */
    override fun loadUrl(url: String) {
        log("loadUrl, url: $url, uuid: $uuid")
        resetPageState()
        currentUrl = url
        timestampsStatistic?.apply {
            beforeNavigateTime = System.currentTimeMillis()
        }
        initWebStatistics(url)
        super.loadUrl(url)
    }

    /**
     * initDuration is set only when both init timestamps are above 0; they survive resets, so
     * every load reports the same construction time.
     */
    private fun initWebStatistics(url: String) {
        webStatistics.reset()
        webStatistics.pageUrl = url
        webStatistics.state = 0

        updateNavigationType()

        webStatistics.isPreCreated = if (timestampsStatistic?.precreate == true) 1 else 0

        timestampsStatistic?.apply {
            if (initStartTime > 0 && initEndTime > 0) {
                webStatistics.initDuration = initEndTime - initStartTime
            }
        }
        webStatistics.networkType = ToastUtils.networkType(context)
        log("initWebStatistics, params: $webStatistics, uuid: $uuid")
    }

    /**
     * Example: an instance that is not precreated and took 40 ms to construct gets type 1.
     */
    private fun updateNavigationType() {
        // 2: precreated, 1: init took less than 100ms, 0: otherwise
        val cacheHitType = if (timestampsStatistic?.precreate == true) {
            2
        } else if (timestampsStatistic?.let {
                it.initEndTime - it.initStartTime < 100
            } == true
        ) {
            1
        } else {
            0
        }
        webStatistics.cacheHitType = cacheHitType.toByte()
    }

    /**
     * Checked after each snapshot delay because the view may have been hidden, resized or reloaded
     * in the meantime.
     */
    private fun isReadyForSnapshot(): Boolean {
        log("isReadyForSnapshot, width=$width, height=$height, isPageLoaded=$pageLoaded, isVisible=${visibility == VISIBLE}")
        return width > 0 && height > 0 && pageLoaded && visibility == VISIBLE
    }

    /**
     * loadStartTime comes from onPageStarted; if that hook was not called after the last reset, no
     * load duration is recorded.
     */
    private fun updateWebStatisticsOnPageFinished() {
        if (loadStartTime > 0 && loadEndTime > 0) {
            webStatistics.loadDuration = loadEndTime - loadStartTime
            webStatistics.state = 2
            log("updateWebStatisticsOnPageFinished, loadDuration: ${webStatistics.loadDuration}ms, uuid: $uuid")
        }
    }

    fun onPageTitleReceived(title: String?) {
        log("onPageTitleReceived, title: $title, uuid: $uuid")
    }

    /**
     * The error count builds up until the next loadUrl reset, and every error is reported right
     * away with state 3.
     */
    fun onPageError(errorDescription: String) {
        isPageError = true
        webStatistics.errorCount = webStatistics.errorCount + 1
        webStatistics.errorInfo = errorDescription
        webStatistics.state = 3
        reportWebStatistics()
        log("onPageError, errorCount: ${webStatistics.errorCount}, error: $errorDescription, uuid: $uuid")
    }

    /**
     * Makes the view visible through post, records this URL as current so its later finish is
     * accepted, and restarts the load timer.
     */
    fun onPageStarted(url: String) {
        log("onPageStarted, url: $url, uuid: $uuid")
        backgroundColor?.let { setBackgroundColor(it) }

        if (visibility != VISIBLE) {
            post { visibility = VISIBLE }
        }
        currentUrl = url
        log("onPageStarted set isPageLoaded to false, uuid: $uuid")
        pageLoaded = false
        loadStartTime = System.currentTimeMillis()
        webStatistics.state = 1
        webStatistics.pageUrl = url
        log("onPageStarted, url: $url, loadStartTime: $loadStartTime, uuid: $uuid")
    }

    fun getCurrentFeedId(): String? {
        return dataModel?.itemId
    }

    fun getThemeConfig(): ThemeConfig? {
        return themeConfig
    }

    fun getUUID(): String {
        return uuid
    }

    fun getCurrentUrl(): String? {
        return currentUrl
    }

    /**
     * Changing this value changes which onPageFinished URL is accepted as the current page.
     */
    fun setCurrentUrl(url: String?) {
        this.currentUrl = url
    }

    /**
     * Every message goes out under the fixed tag OdysseyFeedWebView.
     */
    private fun log(vararg param: String) {
        OdysseyLogger.log("OdysseyFeedWebView", *param)
    }

}
