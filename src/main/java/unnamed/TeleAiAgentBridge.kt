/*
 * Connects a conference session to the in-meeting AI assistant web page and forwards session
 * events to it. When a matching web activity is created, the bridge registers itself with the
 * minutes, ASR, business, virtual background, push and voiceprint services. Each callback becomes
 * a named event with JSON arguments. postToWeb sends that event to MainHandler, and dispatchEvent
 * then passes it to the page's InvokeEventHandler. Registration and removal mirror each other and
 * depend on asrEnabled, which onSessionAttached sets, and on a flag read at each call. The shared
 * webView field decides delivery: events are dropped while it is null.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.mozisdk.SessionConfig
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.ConfBusinessService
import com.alibaba.android.mozisdk.conf.service.asr.AsrService
import com.alibaba.android.mozisdk.conf.service.minutes.MinutesService
import com.alibaba.android.mozisdk.conf.subtitle.BleManager
import com.alibaba.android.mozisdk.conf.subtitle.SubtitleService
import com.alibaba.android.mozisdk.conf.virtualbg.ITextToImageTaskPushListener
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesSummaryChangeMessage
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage
import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextToImagePushModel
import com.alibaba.android.mozisdk.mozi.idl.models.MoziVoicePrintResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.mozi.biz.aiagent.idl.model.MoziConfAIAgentExecuteResultPushModel
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONObject

/**
 * Located per session through ConfBridge.findBridge; its listener interfaces take effect only
 * while attachWebView has registered them.
 */
class TeleAiAgentBridge : ConfBridge(), MinutesService.MinutesSink, ConfBusinessService.OnFunctionUpdateListener,
    ConfBusinessService.OnLicenseUpdateListener, ITextToImageTaskPushListener, AsrService.AsrSink,
    ConfPushEventDispatcher.ConfPushEventHandler, ConfMember.StateChangeListener,
    SubtitleService.VoicePrintResultObserver {

    /**
     * Target of dispatchEvent; null means no page is attached, and events are then logged and
     * dropped.
     */
    var webView: WebViewWrapper? = null
    /**
     * The web activity accepted by onWebViewActivityCreate; only its destruction detaches, and
     * onSessionClosed finishes it.
     */
    var activity: Activity? = null
    /**
     * Read from a session gray key; it chooses whether ASR, member-state and push listeners are
     * registered and whether onText forwards text.
     */
    private var asrEnabled: Boolean = false

    override fun onSessionAttached(confSession: IConfSession) {
        super.onSessionAttached(confSession)
        // Must run before attachWebView, because registration reads this flag; until then it is
        // false and the ASR listeners stay unregistered.
        asrEnabled = confSession.sessionConfig.getProperty(SessionConfig.GrayKey.ASR_SERVICE_250515)
    }

    override fun onSessionClosed() {
        super.onSessionClosed()
        // A null activity is skipped, so closing a session with no assistant page open only does
        // the base work.
        activity?.finish()
    }

    fun attachWebView(webWrapper: WebViewWrapper?) {
        DDLog.e("TeleAIAgentBridge", "[onAttachWebView]$webWrapper")
        webView = webWrapper
        // Every lookup goes through confSession?, so with no session attached nothing is
        // registered, yet webView is still set.
        confSession?.getAPI(MinutesService::class.java)
            ?.addMinutesSink(this)

        // The same flag guards removal in detachWebView; if it changed between the two calls,
        // listeners would stay registered or be removed without having been added.
        if (asrEnabled) {
            confSession?.getAPI(AsrService::class.java)?.addAsrSink(this)
            confSession?.self?.addStateChangeListener(this)
            // The dispatcher is a singleton, so pushes for other conferences can arrive here;
            // onPushEvent filters them by confId.
            ConfPushEventDispatcher.getInstance().addPushEventHandler(this)
        }
        confSession?.getAPI(VirtualBackgroundService::class.java)?.addTextToImageTaskPushListener(this)

        confSession?.getAPI(ConfBusinessService::class.java)?.addFunctionUpdateListener(this)
        confSession?.getAPI(ConfBusinessService::class.java)?.addLicenseUpdateListener(this)
        // The flag is read again in detachWebView rather than stored, so both calls must see the
        // same value for the observer to be removed.
        if (ConferenceFlags.isSubspeakerVoiceprintEnabled()) {
            confSession?.getAPI(BleManager::class.java)?.addVoicePrintResultObserver(this)
        }
    }

    fun detachWebView(webWrapper: WebViewWrapper?) {
        // A detach for a wrapper other than the current one is ignored, so a stale page cannot
        // unregister the listeners of the current page.
        if (this.webView != webWrapper) {
            DDLog.e("TeleAIAgentBridge", "[onDetachWebView]failed: not same $webWrapper - ${this.webView}")
            return
        }
        DDLog.e("TeleAIAgentBridge", "[onDetachWebView]$webWrapper")
        confSession?.getAPI(MinutesService::class.java)
            ?.removeMinutesSink(this)
        if (asrEnabled) {
            confSession?.getAPI(AsrService::class.java)?.removeAsrSink(this)
            confSession?.self?.removeStateChangeListener(this)
            ConfPushEventDispatcher.getInstance().removePushEventHandler(this)
        }
        confSession?.getAPI(VirtualBackgroundService::class.java)?.removeTextToImageTaskPushListener(this)

        confSession?.getAPI(ConfBusinessService::class.java)?.removeFunctionUpdateListener(this)
        confSession?.getAPI(ConfBusinessService::class.java)?.removeLicenseUpdateListener(this)
        if (ConferenceFlags.isSubspeakerVoiceprintEnabled()) {
            confSession?.getAPI(BleManager::class.java)?.removeVoicePrintResultObserver(this)
        }
        // Cleared last; from here on, dispatchEvent drops events.
        this.webView = null
    }

    fun onWebViewActivityCreate(activity: Activity, webWrapper: WebViewWrapper?, url: String?) {
        // Only the AI assistant route of the in-meeting apps page binds the bridge; a null url and
        // other pages are ignored.
        if (url != null && url.contains("apps_in_meeting/index.html#/aiAssistant")) {
            DDLog.e("TeleAIAgentBridge", "[onWebViewActivityCreate]$activity")
            this.activity = activity
            attachWebView(webWrapper)
        }
    }

    fun onWebViewActivityDestroy(activity: Activity) {
        // Destroying an unrelated web activity does nothing; passing the current webView makes the
        // wrapper check in detachWebView succeed.
        if (this.activity == activity) {
            DDLog.e("TeleAIAgentBridge", "[onWebViewActivityDestory]$activity")
            detachWebView(webView)
        }
    }

    fun postToWeb(event: String, arguments: String) {
        // Dispatch is deferred to MainHandler, and webView is checked when the task runs, so an
        // event posted just before a detach is dropped.
        MainHandler.post {
            dispatchEvent(this, event, arguments)
        }
    }

    fun sendUserInfo() {
        val json = JSONObject()
        // If the session or self is null, role is null, and JSONObject.put with a null value
        // removes the key, so role is then absent.
        json.put("uid", "${UserEngineInterface.getInstance().getCurrentUid()}")
        json.put("role", confSession?.self?.role)
        val data = json.toString()
        postToWeb("onUserInfoChanged", data)
    }

    fun onIntentResponse(pushModel: MoziConfAIAgentExecuteResultPushModel?) {
        if (pushModel != null) {
            val data = JsonUtils.toJSONString(pushModel)
            postToWeb("onAIIntentResponse", data)
        }

    }

    /** Finds the bridge of a session (null without one). */
    object FACTORY {
        fun fromSession(confSession: IConfSession?): TeleAiAgentBridge? = getBridge(confSession)
    }

    companion object {
        @JvmStatic
        fun getBridge(confSession: IConfSession?): TeleAiAgentBridge? {
            // The cast is nullable, so a missing bridge yields null instead of throwing.
            return ConfBridge.findBridge(confSession, TeleAiAgentBridge::class.java) as TeleAiAgentBridge?
        }

        fun dispatchEvent(bridge: TeleAiAgentBridge, event: String, arguments: String) {
            // Events posted while no page is attached are discarded, not queued.
            if (bridge.webView == null) {
                DDLog.warn("TeleAIAgentBridge", "[dispatchEvent] failed: null ,event:$event $arguments")
                return
            }
            val json = JSONObject()
            json.put("eventName", event)
            // Example: arguments {"a":1} becomes {\"a\":1} here, and JSONObject escapes that
            // string again when serialized.
            json.put("arguments", StringEscapeUtils.escapeJson(arguments))
            DDLog.e("TeleAIAgentBridge", "[dispatchEvent]event:$event $arguments")
            // The whole JSON is passed as one single-quoted JS string to the page's global
            // InvokeEventHandler, and no result callback is supplied.
            bridge.webView!!.evaluateJavascript(
                // single quotes would otherwise end the JS string literal
                String.format("(function(){InvokeEventHandler('%s');})();", json.toString().replace("'", "\\'")),
                null
            )
        }
    }

    /**
     * Registered as an AsrSink only when asrEnabled was set at attach.
     */
    override fun onAsrText(model: MoziMinutesTextChangeMessage?) {
        if (model != null) {
            postToWeb("onMinutesTextChange", JsonUtils.toJSONString(model))
        }
    }

    /**
     * Both commercial-rights callbacks send only the function code; onLicenseUpdate ignores
     * oldModel and newModel.
     */
    override fun onFunctionNotAvailable(functionCode: String) {
        postToWeb("onCommercialRightsUpdate", functionCode)
    }

    override fun onLicenseUpdate(
        functionCode: String,
        oldModel: MoziFunctionDetailModel?,
        newModel: MoziFunctionDetailModel?) {
        postToWeb("onCommercialRightsUpdate", functionCode)
    }

    override fun onPushEvent(confPushEvent: ConfPushEvent?) {
        // Only eventType 3 passes; the cast below assumes events of that type are
        // ConfStatusPushEvent, and any other class would throw ClassCastException.
        if (confPushEvent == null ||
            confPushEvent.eventType != 3) {
            return
        }
        val statusPushEvent = confPushEvent as ConfPushEvent.ConfStatusPushEvent
        // Drops pushes for other conferences received through the shared dispatcher.
        if (statusPushEvent.confId != confSession!!.confId) {
            return
        }
        val model = statusPushEvent.confInfoModel
        if (model != null) {
            val data = JsonUtils.toJSONString(model)
            postToWeb("onConfStatusChange", data)
        }
    }

    override fun onTextToImageTaskPush(pushModel: MoziTextToImagePushModel?) {
        if (pushModel != null) {
            // Serialized with JsonConverter, unlike the other events, which use JsonUtils.
            postToWeb("onGenVirtualBgImageResult", JsonConverter.toJSON(pushModel).toJSONString())
        }
    }

    override fun onText(model: MoziMinutesTextChangeMessage?) {
        // With asrEnabled, the page's transcript comes from onAsrText, and this sink's text is not
        // forwarded.
        if (asrEnabled) {
            return
        }
        if (model != null) {
            postToWeb("onReceiveAIMinutesData", JsonUtils.toJSONString(model))
        }
    }

    override fun onSummary(model: MoziMinutesSummaryChangeMessage?) {
        if (model != null) {
            postToWeb("onReceiveAISummaryData", JsonUtils.toJSONString(model))
        }
    }

    override fun onStateChange(event: ConfMember.StateChangeEvent?) {
        // Only a Role change resends uid and role; other state changes and a null event are
        // ignored.
        if (event?.getStateType() === ConfMember.StateType.Role) {
            sendUserInfo()
        }
    }

    /**
     * Registered only if the subspeaker voiceprint flag was on at attach.
     */
    override fun onVoicePrintResult(model: MoziVoicePrintResultModel?) {
        if (model != null) {
            postToWeb("onVoicePrintResult", JsonUtils.toJSONString(model))
        }
    }

}
