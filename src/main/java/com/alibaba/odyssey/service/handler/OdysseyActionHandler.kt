/*
 * Turns voice or typed user input into a rich-text payload, asks a remote service which intent the
 * text carries, and opens either a full-screen or a half-screen page with that payload. Voice
 * flows start in startVoiceTrans, whose callback forwards to handleVoiceInput or handleInputText.
 * Both build RichTextElement lists that meet in sendUserInputToWebView. That method sends the
 * first text element to the intent RPC and arms two delayed monitoring reports on the main looper,
 * which are cancelled once the RPC answers either way. Loading is shown by showLoadingState and
 * hidden by posting a HideLoadingEvent on the empty-input, voice-failure and RPC-failure paths.
 */
package com.alibaba.odyssey.service.handler

import android.os.Handler
import android.os.Looper
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.services.INavigationService
import com.alibaba.android.dingtalk.odyssey.base.services.IVoiceRecognitionService
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.bean.IntentType
import com.alibaba.odyssey.input.TextInputLoadingDialog
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel
import com.alibaba.odyssey.service.OdysseyServiceRegistry
import unnamed.Base64Utils
import unnamed.EventBus2
import unnamed.FeedStringRes
import unnamed.HideLoadingEvent
import unnamed.Logger8
import unnamed.Monitor
import unnamed.ToastUtils
import unnamed.UsageTracker

/**
 * Odyssey 动作处理工具类
 * 处理与 Odyssey 相关的具体业务逻辑
 */
object OdysseyActionHandler {

    private const val TAG = "OdysseyService"
    /**
     * Reported as inputType to UsageTracker for voice-originated requests.
     */
    private const val INPUT_TYPE_AUDIO = "audio"
    /**
     * Also matched as the element type in convertToAskDataFormat, so changing this value would
     * stop text elements being found there.
     */
    private const val INPUT_TYPE_TEXT = "text"

    /**
     * 富文本元素数据类
     */
    data class RichTextElement(
        val type: String,
        val text: String? = null,
        val mediaId: String? = null
    )

    /**
     * 處理語音輸入
     *
     * @param mediaId 語音媒體ID
     * @param recognizedText 已識別的文字（可選）
     * @param feedId 反饋ID（可選）
     * @param imageMediaId 圖片媒體ID（可選）
     */
    fun handleVoiceInput(mediaId: String, recognizedText: String? = null, feedId: String? = null, imageMediaId: String? = null) {
        /**
         * Elements are added in a fixed order: speech, then text, then image. Only a non-empty
         * recognizedText yields a text element, so without it the request skips intent recognition
         * and goes straight to the full-screen page.
         */
        trace("handleVoiceInput, mediaId=$mediaId, recognizedText=$recognizedText, feedId=$feedId, imageMediaId=$imageMediaId")

        // 构建富文本数据
        val richTextElements = mutableListOf<RichTextElement>()

        // 添加语音消息
        richTextElements.add(RichTextElement("speech", null, mediaId))

        // 添加已识别的文字（如果有）
        if (!recognizedText.isNullOrEmpty()) {
            richTextElements.add(RichTextElement("text", recognizedText))
        }

        // 添加图片（如果有）
        if (!imageMediaId.isNullOrEmpty()) {
            // The voice callback below passes no imageMediaId, so input arriving that way carries
            // no image element.
            richTextElements.add(RichTextElement("image", null, imageMediaId))
        }

        // 发送到WebView
        sendUserInputToWebView(richTextElements, feedId, INPUT_TYPE_AUDIO)
    }


    /**
     * 处理语音识别
     *
     * @param feedId
     */
    fun startVoiceTrans(feedId: String?) {
        trace("startVoiceTrans")
        try {
            // The lookup sits inside the try, so a failing registry lookup is traced too. A null
            // service makes the call a no-op through the safe call.
            val service = OdysseyServiceRegistry.getService(IVoiceRecognitionService::class.java)
            service?.startVoiceTrans(getVoiceCallback(feedId))
        } catch (e: Exception) {
            trace("startVoiceTrans failed, $e")
        }
    }

    /**
     * 停止语音识别
     */
    fun stopVoiceTrans() {
        trace("stopVoiceTrans")
        // Here the lookup is outside the try, so only the stop call itself is guarded, and no
        // callback object is supplied.
        val service = OdysseyServiceRegistry.getService(IVoiceRecognitionService::class.java)
        try {
            service?.stopVoiceTrans(null)
        } catch (e: Exception) {
            trace("stopVoiceTrans failed: $e")
        }
    }

    /**
     * 取消语音识别
     */
    fun cancelVoiceTrans() {
        trace("cancelVoiceTrans")
        // Same shape as stopVoiceTrans: the lookup is unguarded, the cancel call is guarded, and
        // no callback is supplied.
        val service = OdysseyServiceRegistry.getService(IVoiceRecognitionService::class.java)
        try {
            service?.cancelVoiceTrans(null)
        } catch (e: Exception) {
            trace("cancelVoiceTrans failed: $e")
        }
    }

    /**
     * 检查文本意图，尽快打开页面
     *
     * @param inputText
     * @param feedId
     */
    fun handleInputText(inputText: String, feedId: String? = null, imageMediaId: String? = null) {
        trace("handleInputText, inputText=$inputText, feedId=$feedId, imageMediaId=$imageMediaId")

        // Input judged empty by Base64Utils.isEmptyText ends here with loading hidden, because no
        // request or page follows.
        if (Base64Utils.isEmptyText(inputText)) {
            trace("inputText is null")
            hideLoadingState()
            return
        }

        val richTextElements = mutableListOf<RichTextElement>()
        richTextElements.add(RichTextElement("text", inputText))
        // Text is added before the image, so it remains the first text element and is the one sent
        // for intent recognition.
        if(!imageMediaId.isNullOrEmpty()){
            richTextElements.add(RichTextElement("image", null, imageMediaId))
        }
        sendUserInputToWebView(richTextElements, feedId, INPUT_TYPE_TEXT)
    }

    /**
     * 講用戶輸入的富文本數據發送到WebView
     *
     * @param richTextElements 富文本元素列表
     * @param feedId 反饋ID（可選）
     */
    private fun sendUserInputToWebView(richTextElements: List<RichTextElement>, feedId: String? = null, inputType: String) {
        trace("sendUserInputToWebView, richTextElements=$richTextElements, feedId=$feedId")

        // 构建数据
        val contentList = richTextElements.map { elem ->
            val item = mutableMapOf<String, Any?>("type" to elem.type)

            // Null fields are left out of each item rather than stored as null. For example,
            // RichTextElement("speech", null, "m1") becomes {type=speech, mediaId=m1}.
            elem.text?.let { item["text"] = it }
            elem.mediaId?.let { item["mediaId"] = it }

            item
        }

        // The timestamp is taken when the payload is built, before the RPC runs, not when the page
        // opens.
        val richTextMap = mutableMapOf<String, Any?>(
            "content" to mapOf("richText" to contentList),
            "msgType" to "richText",
            "timestamp" to System.currentTimeMillis()
        )

        // 添加feedId（如果有）
        feedId?.let { richTextMap["feedId"] = it }

        // This map is mutable because onDataReceived adds intentType to it before it is handed to
        // the page opener.
        val userInputData = mutableMapOf<String, Any>(
            "namespace" to "ai.nglui",
            "eventName" to "userInput",
            "data" to richTextMap
        )

        // 获取文本元素数据，用于发送请求
        val textElements = richTextElements.filter { it.type == "text" && !it.text.isNullOrEmpty() }
        // Only elements typed "text" with non-empty text count. Speech-only or image-only input
        // skips the RPC, the monitors and the usage tracking entirely.
        if (textElements.isEmpty()) {
            trace("no textElements, openFullScreenPage")
            openFullScreenPage(userInputData, feedId)
            return
        }

        // The non-null assertion holds because the filter kept only non-empty text. Only the first
        // text element is sent, trimmed, so "  book a room " becomes "book a room".
        val inputText = textElements.first().text!!.trim()
        trace("start requestRecognizeIntent, inputText: '$inputText'")

        val odysseyRPCService = OdysseyRPCService()
        val requestModel = IntentRecognizeRequestModel()
        requestModel.userInput = inputText

        // 超时/慢监控标志
        val handler = Handler(Looper.getMainLooper())
        // Shared by both delayed runnables and the RPC listener. Once it is set, a runnable that
        // still fires reports nothing.
        var isCompleted = false

        // 5秒慢监控
        val slowRunnable = Runnable {
            // Runs once after 5000 ms and only reports; it does not cancel or retry the RPC.
            // Without network it logs locally instead.
            if (!isCompleted) {
                val context = Doraemon.getContext()
                if (ToastUtils.isNetworkAvailable(context)) {
                    val network = ToastUtils.getNetworkType(context)
                    Monitor.instance().report("recognizeIntentRPC", "SLOW", network)
                } else {
                    Logger8.instance.log(TAG, "recognizeIntentRPC SLOW: 网络不可用")
                }
            }
        }

        // 10秒超时监控
        val timeoutRunnable = Runnable {
            // Same pattern after 10000 ms, reporting TIMEOUT. The RPC keeps running, and a late
            // answer still opens a page.
            if (!isCompleted) {
                val context = Doraemon.getContext()
                if (ToastUtils.isNetworkAvailable(context)) {
                    val network = ToastUtils.getNetworkType(context)
                    Monitor.instance().report("recognizeIntentRPC", "TIMEOUT", network)
                } else {
                    Logger8.instance.log(TAG, "recognizeIntentRPC TIMEOUT: 网络不可用")
                }
            }
        }

        // 启动监控
        handler.postDelayed(slowRunnable, 5000)
        // Both delays count from here, so with no answer in 10 seconds both SLOW and TIMEOUT are
        // reported, in that order.
        handler.postDelayed(timeoutRunnable, 10000)

        odysseyRPCService.recognizeIntentAsync(requestModel, object :
            ApiEventListener<IntentRecognizeResponseModel> {
            override fun onDataReceived(responseModel: IntentRecognizeResponseModel) {
                try {
                    // The flag is set and both runnables removed before any other work, so a later
                    // exception in this block cannot leave the monitors armed.
                    isCompleted = true
                    // 成功时取消监控
                    handler.removeCallbacks(slowRunnable)
                    handler.removeCallbacks(timeoutRunnable)

                    Monitor.instance().report("recognizeIntentRPC","onDataReceived", "intent=${responseModel.intent ?: ""}")

                    Logger8.instance.log(TAG, "recognizeIntentAsync success: ${responseModel.intent}")

                    // The half-screen page receives intentType inside this payload. The
                    // full-screen path converts the payload and does not carry it over.
                    if (userInputData.isNotEmpty()) {
                        userInputData["intentType"] = responseModel.intent
                    }
                    // A null intent becomes "" before fromValue. Only AI_QA opens the full-screen
                    // page; every other result goes to the half-screen page.
                    val intentType = IntentType.fromValue(responseModel.intent ?: "")
                    when (intentType) {
                        IntentType.AI_QA -> openFullScreenPage(userInputData, feedId)
                        else -> openHalfScreenPage(userInputData, feedId)
                    }

                    // Tracking runs after navigation, so an exception while opening the page skips
                    // this success event and lands in the catch block.
                    val properties = mapOf(
                        "inputType" to inputType,
                        "success" to "1",
                        "intentType" to intentType.value)
                    UsageTracker.track("ding_one_input_request", properties)
                } catch (e: Exception) {
                    // An exception from navigation or tracking shows the failure toast and hides
                    // loading, even though a page may already have been opened.
                    trace("recognizeIntentAsync error: ${CommonUtils.getStackMsg(e)}")
                    ToastUtils.showToast(FeedStringRes.dt_odyssey_intent_recognize_failed_tips)
                    hideLoadingState()
                    Monitor.instance().report("recognize", "onDataReceivedError", e.message)
                }
            }

            override fun onException(code: String, message: String) {
                // Mirrors the success path: the flag is set and the monitors removed first. The
                // failure is then reported and loading hidden, with no toast and no page.
                isCompleted = true
                // 失败时取消监控
                handler.removeCallbacks(slowRunnable)
                handler.removeCallbacks(timeoutRunnable)

                Monitor.instance().report("recognizeIntentRPC","onException", "code=$code, message=$message")
                trace("recognizeIntentAsync error: code=$code, message=$message")
                hideLoadingState()
            }

            override fun onProgress(o: Any, i: Int) {
                // 不需要处理进度
            }
        })
    }

    fun hideLoadingState() {
        trace("hideLoadingState")
        // showLoadingState keeps no reference to its dialog, so posting this event is the only
        // hiding path in this object.
        EventBus2.getDefault().post(HideLoadingEvent())
    }

    /**
     * 全屏打开feed，默认使用 ask mini app
     *
     * @param userInputData
     * @param feedId
     */
    private fun openFullScreenPage(userInputData: Map<String, Any?>, feedId: String?) {
        // The current time in milliseconds serves as instanceId and appears both in the URL query
        // and in the converted data, tying the two together.
        val instanceId = System.currentTimeMillis().toString()
        val askUrl = "https://ask.portal.example/index-mobile.html?dd_full_screen=true&instanceId=${instanceId}&utm_scene=ding_one"
        
        // 将数据转换为 ai_ask/sendAsk 格式（使用抽取的方法）
        val askMessageData = convertToAskDataFormat(userInputData, instanceId, feedId)
        
        trace("openFullScreenPage, url=$askUrl, feedId=$feedId, convertedData=$askMessageData")
        // The page receives the converted ai_ask/sendAsk map, not userInputData itself. With no
        // navigation service, nothing opens and nothing hides loading here.
        val navigationService = OdysseyServiceRegistry.getService(INavigationService::class.java)
        navigationService?.openLinkAndSendData(askUrl, askMessageData, object : IOdysseyCallback {
            override fun onCallback(success: Boolean, data: Map<String, Any?>?, message: String?) {
                trace("openFullScreenPage callback, success=$success, feedId=$feedId, message=$message")
            }
        })
    }

    /**
     * 半屏打开feed
     *
     * @param userInputData
     * @param feedId
     */
    private fun openHalfScreenPage(userInputData: Map<String, Any?>, feedId: String?) {
        trace("openHalfScreenPage, feedId=$feedId")

        // Unlike the full-screen path, the userInput payload, including any intentType, goes to
        // the page unchanged.
        val navigationService = OdysseyServiceRegistry.getService(INavigationService::class.java)
        // 开启半屏后发送用户输入数据
        navigationService?.startHalfScreenPageAndSendData("test", userInputData, object : IOdysseyCallback {
            override fun onCallback(success: Boolean, data: Map<String, Any?>?, message: String?) {
                trace("openHalfScreenPage callback, success=$success, message=$message")
            }
        })
    }

    /**
     * 显示loading蒙层
     */
    fun showLoadingState() {
        trace("showLoadingState")
        val lifecycleMonitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        val currentActivity = lifecycleMonitor.foregroundTopActivity

        // With no foreground activity, nothing is shown. The dialog is not stored anywhere.
        currentActivity?.let { activity ->
            val loadingDialog = TextInputLoadingDialog(activity)
            loadingDialog.show()
        }
    }

    /**
     * 打开用户输入的链接，直接打开
     *
     * @param url
     */
    fun openLink(url: String) {
        trace("openLink: $url")
        val navigationService = OdysseyServiceRegistry.getService(INavigationService::class.java)
        navigationService?.openLink(url, object : IOdysseyCallback {
            override fun onCallback(success: Boolean, data: Map<String, Any?>?, message: String?) {
                trace("openLink callback, success=$success, message=$message")
            }
        })
    }

    /**
     * 语音识别回调
     *
     * @param feedId
     */
    private fun getVoiceCallback(feedId: String?): IOdysseyCallback {
        return object : IOdysseyCallback {
            override fun onCallback(
                success: Boolean,
                data: Map<String, Any?>?,
                message: String?
            ) {

                // A failed recognition always ends here with a toast and hidden loading.
                if (!success) {
                    trace("voice recognize failed, message=$message")
                    ToastUtils.showToast(FeedStringRes.dt_odyssey_voice_not_recognize_tips)
                    hideLoadingState()
                    return
                }

                trace("voice recognize success, data=$data, message=$message")

                // 从data中提取mediaId
                val mediaId = data?.get("mediaId") as? String

                // Stays false unless one of the two handlers returns without throwing. Every other
                // outcome reaches the hideLoadingState call at the end.
                var isDealFinish = false

                // A mediaId takes priority. With one, message is treated as the recognized text of
                // that audio; without one, message alone is the input.
                if (!mediaId.isNullOrEmpty()) {
                    // 有mediaId，说明需要发送语音
                    trace("detect mediaId: $mediaId, text: $message")

                    // 直接调用handleVoiceInput，传入已识别的文字
                    try {
                        // A blank message is accepted here: handleVoiceInput then sends speech
                        // only and opens the full-screen page.
                        handleVoiceInput(mediaId, message, feedId)
                        isDealFinish = true
                    } catch (e: Exception) {
                        trace("handleVoiceInput exception:", CommonUtils.getStackMsg(e))
                    }
                } else {
                    // 没有mediaId，按文字识别处理
                    if (message.isNullOrBlank()) {
                        trace("voice recognize result null")
                        ToastUtils.showToast(FeedStringRes.dt_odyssey_voice_not_recognize_tips)
                    } else {
                        trace("voice recognize message: $message")
                        try {
                            // isDealFinish is set even when handleInputText hides loading itself
                            // for empty text, so loading is hidden only once.
                            handleInputText(message, feedId)
                            isDealFinish = true
                        } catch (e: Exception) {
                            trace("handleInputText exception:", CommonUtils.getStackMsg(e))
                        }
                    }
                }

                // Covers a blank message with no mediaId, and an exception thrown by either
                // handler.
                if(!isDealFinish){
                    hideLoadingState()
                }
            }
        }
    }

    /**
     * 轉換數據格式為ai_ask/sendAsk格式
     *
     * @param originalDataMap 原始數據Map
     * @param instanceId 實例ID
     * @param feedId 反饋ID（可選）
     * @return 轉換後的Map
     */
    private fun convertToAskDataFormat(originalDataMap: Map<String, Any?>, instanceId: String, feedId: String?): Map<String, Any?> {
        // 提取原始數據中的文本内容
        var promptText = ""
        // Each step is a safe cast, so a payload missing any level yields an empty prompt rather
        // than an exception.
        val data = originalDataMap["data"] as? Map<*, *>
        val content = data?.get("content") as? Map<*, *>
        val richText = content?.get("richText") as? List<Map<*, *>>

        if (richText != null) {
            // Each text element overwrites promptText, so the last non-empty one wins, trimmed.
            // For example, [speech, text " hi ", image] gives the prompt "hi".
            for (textObject in richText) {
                if (textObject["type"] == INPUT_TYPE_TEXT) {
                    val text = textObject["text"] as? String
                    if (!text.isNullOrEmpty()) {
                        promptText = text.trim()
                    }
                }
            }
        }

        // 构建 ai_ask/sendAsk 格式数据
        val promptRequest = mapOf(
            "prompt" to promptText,
            "context" to mapOf(
                "feedId" to feedId,  // 使用可能为 null 的 feedId
                "text" to promptText,
                "alidocs" to emptyList<Any>(),
                "images" to emptyList<Any>()
            ),
            "options" to mapOf(
                "disableRag" to false,
                "disableThinking" to false,
                "enableSearch" to true
            )
        )

        // 构建 data 对象，只有在 feedId 不为空时才添加 sessionId
        val dataMap = mutableMapOf<String, Any?>(
            "promptRequest" to promptRequest,
            "instanceId" to instanceId
        )
        // sessionId is added only for a non-empty feedId, while context.feedId above is always
        // present and may be null.
        if (!feedId.isNullOrEmpty()) {
            dataMap["sessionId"] = feedId
        }

        // Keeps the namespace/eventName/data wrapper, but speech and image elements are dropped,
        // and images is always an empty list.
        return mapOf(
            "namespace" to "ai_ask",
            "eventName" to "sendAsk",
            "data" to dataMap
        )
    }

    /**
     * 公共打印方法
     */
    internal fun trace(vararg msgList: String) {
        // The spread operator passes the vararg array on as individual arguments.
        Logger8.instance.log(TAG, *msgList)
    }

}
