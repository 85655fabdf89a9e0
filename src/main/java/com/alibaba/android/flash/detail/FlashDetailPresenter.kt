/*
 * Drives a minutes detail screen. init starts an EventStore helper, subscribes to media-info
 * notifications and push events, and then picks a source for the data: it reuses the DetailData
 * held by FlashDetailManager when its uuid matches the "minutesId" argument, or else creates a new
 * DetailData and fetches it over RPC. Once data is ready, onDetailDataReady shows the content page
 * and attaches to the shared play manager. Depending on flags it also starts voice-print checks,
 * the AI button load and a CommerceManager. Later media, translation, push and playback changes
 * are written into the one shared detailData and passed on to registered IDetailPresenterListeners
 * or the view, and onDestroy takes back the registrations made in init and onDetailDataReady.
 */
package com.alibaba.android.flash.detail

import android.os.Bundle

import com.alibaba.android.avbase.base.notify.IDataChangedListener
import com.alibaba.android.dingtalkbase.widgets.dialog.DDDialog
import com.alibaba.android.flash.commerce.FlashDetailCommerceListener
import com.alibaba.android.flash.detail.av.IFlashPlayInfoListener
import com.alibaba.android.flash.detail.channel.IFlashDetailChannel
import com.alibaba.android.flash.detail.export.FlashDetailExportLoadingDialog
import com.alibaba.android.flash.detail.export.FlashDetailExportSuccessFragment
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2
import com.alibaba.android.flash.idl.model.MinutesMediaInfo
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyRequestModel
import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.flash.voice.FlashVoicePrintStateListener
import com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback

import unnamed.ApiError
import unnamed.BasePresenter2
import unnamed.ConferenceFlags
import unnamed.EventStore
import unnamed.FlashDetailManager
import unnamed.SearchService
import unnamed.DetailService
import unnamed.FlashDetailUtils
import unnamed.FlashEventWrapper
import unnamed.FlashLogger
import unnamed.FlashMinutesExporter
import unnamed.FlashMinutesRpc
import unnamed.FlashPlayManager
import unnamed.MediaInfoNotifier
import unnamed.ServiceContainer
import unnamed.CommerceManager
import unnamed.VoicePrintManager
import unnamed.StringRes4
import unnamed.ToastUtils
import unnamed.AudioVisualConverter
import unnamed.PlayDataConverter

class FlashDetailPresenter : BasePresenter2<FlashDetailContract.View>(), FlashDetailContract.Presenter, IFlashPlayInfoListener, IFlashDetailChannel, FlashDetailCommerceListener, FlashPushEventDispatcher.FlashPushEventHandler, FlashVoicePrintStateListener {

    /**
     * The one model for this screen, null only before init. Handlers compare an incoming task uuid
     * with its uuid and ignore events for other tasks.
     */
    private var detailData: DetailData? = null

    /**
     * Created and started in init and released in onDestroy.
     */
    private var playerHelper: EventStore? = null

    /**
     * Held so that the same instance can later be removed. A non-null value means it is
     * registered, so registering or unregistering twice has no extra effect.
     */
    private var mediaInfoListener: IDataChangedListener<MinutesMediaInfo>? = null

    /**
     * Set from onGenerateSummaryStatusChange. While it is true, updateSelectLanAndBilingual
     * refuses any change and shows a toast.
     */
    private var summaryGenerating: Boolean = false

    /**
     * Loading dialog from startExport. A matching export push event dismisses and clears it, and
     * onDestroy dismisses whatever is still held.
     */
    private var dialog: DDDialog? = null

    /**
     * Built lazily in checkUserOpenVoicePrint, and only when the view has a fragment manager, so
     * it can stay null for the whole screen.
     */
    private var voicePrint: VoicePrintManager? = null

    // CommerceManager
    private var commerceManager: CommerceManager? = null

    //ServiceContainer
    private var serviceContainer: ServiceContainer? = null

    /**
     * Taken from the FlashDetailManager singleton when the presenter is constructed. This
     * presenter adds itself as a listener in onDetailDataReady and removes itself in onDestroy.
     */
    private var playbackController: FlashPlayManager = FlashDetailManager.getInstance().getPlayManager()
    /**
     * addListener skips nulls and duplicates. Notifications go out in the order listeners were
     * added.
     */
    private var listeners: MutableList<IDetailPresenterListener> = mutableListOf()

    /**
     * Both lazy flags are read once, on first use, so later flag changes do not affect this
     * presenter. commerceEnabled below is read eagerly at construction.
     */
    private val enableVoicePrint by lazy {
        ConferenceFlags.isVoicePrintEnabled()
    }
    private val enableAiButton by lazy {
        ConferenceFlags.isAiButtonEnabled()
    }
    private val commerceEnabled: Boolean = ConferenceFlags.isCommerceEnabled()


    /**
     * Audio visualisation and play data are converted independently, and listeners are notified
     * only if at least one conversion is non-null. Duration is copied into itemData only when
     * positive. For example, play data with duration 0 is stored and listeners are told, but
     * itemData keeps its previous duration.
     */
    private fun handleMediaInfo(info: MinutesMediaInfo) {
        if (info.taskUuid == detailData?.uuid) {
            FlashLogger.log(TAG, "onMediaInfoChanged")
            var notify = false
            val audiovisual = AudioVisualConverter.convert(info.audioVisualisationModel)
            if (audiovisual != null) {
                detailData?.audiovisual = audiovisual
                notify = true
            }
            val playData = PlayDataConverter.convert(info)
            if (playData != null) {
                detailData?.playData = playData
                notify = true
                if (playData.duration > 0) {
                    detailData?.itemData?.duration = playData.duration
                }
            }
            if (notify) {
                for (listener in listeners) {
                    listener.onMediaInfoChanged()
                }
            }
        } else {
            FlashLogger.log(TAG, "[WARN] onMediaInfoChanged: taskUuid not match, taskUuid=${info.taskUuid}")
        }
    }


    companion object {
        private const val TAG = "FlashDetailPresenter"
    }

    /**
     * A null argument means "leave as is", so null for both is a no-op. While a translation is in
     * flight only the same language is accepted. With translating true and selectLan "en", a
     * request for "fr" is dropped, while "en" with isBilingual true goes on and toggles only the
     * bilingual flag.
     */
    fun updateSelectLanAndBilingual(selectLan: String?, isBilingual: Boolean?) {
        if (selectLan == null && isBilingual == null) return

        if (summaryGenerating) {
            FlashLogger.log(TAG, "updateSelectLanAndBilingual: summaryGenerating, return")
            ToastUtils.showToast(StringRes4.dt_flash_minutes_translate_unavailable_tips)
            return
        }
        // 如果上一次翻译数据还未返回，如果新的语言还与上一个不相同则不能执行
        if (detailData != null && detailData?.translating == true && selectLan != null) {
            if (selectLan != detailData?.selectLan) {
                FlashLogger.log(TAG, "updateSelectLanAndBilingual: translating lastLan=${detailData?.selectLan}, newLan=$selectLan")
                return
            }
        }
        // 否则可以切换
        val lastLan = detailData?.selectLan
        // Previous values are captured before assignment so listeners receive both the old and the
        // new state.
        val lastBilingual = detailData?.isBilingual
        var changed = false
        if (selectLan != null && selectLan != detailData?.selectLan) {
            changed = true
            detailData?.selectLan = selectLan
        }
        if (isBilingual != null && isBilingual != detailData?.isBilingual) {
            changed = true
            detailData?.isBilingual = isBilingual
        }
        // Listeners and the saved setting are touched only when some value actually differed and
        // detailData exists.
        if (changed) {
            val data = detailData
            if (data != null) {
                for (listener in listeners) {
                    listener.onTranslateChanged(lastLan, data.selectLan, lastBilingual, data.isBilingual)
                }
                EventStore.saveTranslateSetting(data.selectLan, data.isBilingual)
            }
        }

    }

    /**
     * Null and already-registered listeners are ignored, so each listener is called once per
     * event.
     */
    fun addListener(listener: IDetailPresenterListener?) {
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Does nothing without a uuid. The AI button is shown only when the response carries askAi. A
     * null askAi or a failed call is only logged, and the view is left unchanged.
     */
    fun loadCustomExtension() {
        val uuid = detailData?.uuid ?: return
        val getMinutesCustomExtensionRequestModel = GetMinutesCustomExtensionRequestModel()
        getMinutesCustomExtensionRequestModel.taskUuid = uuid
        FlashMinutesRpc.getMinutesCustomExtension2(getMinutesCustomExtensionRequestModel, object : DDCallback<GetMinutesCustomExtensionResponseModel> {
            override fun onSuccess(result: GetMinutesCustomExtensionResponseModel?) {
                result?.data?.askAi?.let {
                    FlashLogger.log(TAG, "getMinutesCustomExtension-onSuccess")
                    view?.showAiButton(it)
                } ?: run {
                    FlashLogger.log(TAG, "[WARN] getMinutesCustomExtension-onSuccess, but askAi null")
                }
            }

            override fun onFail(failure: ApiError?) {
                FlashLogger.log(TAG, "getMinutesCustomExtension-onFail, failure: $failure")
            }
        })
    }

    /**
     * Needs both detail data and an orgId from itemData, and each missing value is logged and
     * returns early. State changes come back through onStateChanged.
     */
    fun checkUserOpenVoicePrint() {
        val detailData = getDetailData()
        if (null == detailData) {
            FlashLogger.log(TAG, "checkUserOpenVoicePrint, detailData null")
            return
        }
        val orgId = detailData.itemData?.orgId
        if (null == orgId) {
            FlashLogger.log(TAG, "checkUserOpenVoicePrint, orgId null")
            return
        }
        FlashLogger.log(TAG, "checkUserOpenVoicePrint, orgId=$orgId")
        // If the view has no fragment manager, no manager is built and the two safe calls below do
        // nothing.
        if (voicePrint === null) {
            view.curFragmentManager?.let {
                voicePrint = VoicePrintManager(it, true)
            }
        }
        voicePrint?.checkUserOpenVoicePrint(orgId, detailData.uuid)
        voicePrint?.addStateListener(this)
    }

    /**
     * The dialog is stored so that the export push event in onPushEvent can dismiss it when the
     * result arrives.
     */
    fun startExport(type: String = "summary", startTimeStamp: Int = 0, copy: Boolean = true, saveToNet: Boolean = true) {
        dialog = FlashDetailExportLoadingDialog.show(view?.activity)
        FlashMinutesExporter.exportMinutes(dialog, detailData, type, startTimeStamp, copy, saveToNet)
    }

    /**
     * The helper, the media listener and the push registration are set up before any data path, so
     * events arriving during loading are already routed here.
     */
    override fun init(args: Bundle?) {
        playerHelper = EventStore(this)
        playerHelper?.start()
        registerMediaListener()
        FlashPushEventDispatcher.getInstance().register(this)
        val detailData = FlashDetailManager.getInstance().getDetailData()
        // Reuse requires the cached uuid to equal the "minutesId" argument. Otherwise a new
        // DetailData is built, with "" for a missing id and "0" for a missing "from".
        if (detailData != null && detailData.uuid == args?.getString("minutesId")) {
            FlashLogger.log(TAG, "init: detailData from FlashDetailManager, uuid=${detailData.uuid}")
            this.detailData = detailData
            onDetailDataReady(detailData)
        } else {
            FlashLogger.log(TAG, "init: new detailData")
            this.detailData = DetailData(args?.getString("minutesId")
                    ?: "", args?.getString("from") ?: "0")
            loadDetailData()
            // The ServiceContainer is created only on the fetch path and only when the flag is on.
            // In every other case getService(Class<*>) returns null.
            if (ConferenceFlags.isDetailServiceEnabled()) {
                serviceContainer = ServiceContainer(this, this.detailData!!)
                serviceContainer?.start()
            }
        }
    }

    /**
     * Seeks first, then switches to the "content" tab when asked, so the tab opens at the new
     * position.
     */
    override fun onCurrentTimeChange(offset: Long, play: Boolean, switchTab: Boolean) {
        seek(offset, play)
        if (switchTab) {
            view.switchTab("content")
        }
    }

    /**
     * Unregisters in reverse of setup and releases the optional helpers, and each safe call
     * tolerates a helper that was never created.
     */
    override fun onDestroy() {
        FlashPushEventDispatcher.getInstance().unregister(this)
        unregisterMediaListener()
        playbackController.removeListener(this)
        playerHelper?.release()
        dialog?.dismiss()
        voicePrint?.removeStateListener(this)
        commerceManager?.removeListener(this)
        // CommerceManager release
        commerceManager?.release()
        // ServiceContainer release
        serviceContainer?.release()
    }

    override fun onPlayEnd(fromFullScreen: Boolean) {
        for (listener in listeners) {
            listener.onPlayEnd()
        }
    }

    override fun onPlayProgressChanged(progress: Int, max: Int) {
        for (listener in listeners) {
            listener.onPlayProgressChanged(progress, max)
        }
    }

    /**
     * Each branch requires both the numeric type code and the matching wrapper subclass. A
     * translate end and a voice-print result both end in onTextComplete, which reloads the text
     * tab.
     */
    override fun onPushEvent(pushEvent: FlashEventWrapper?) {
        if (pushEvent?.type == 3 && pushEvent is FlashEventWrapper.TranslateEvent) {
            // 翻译完成
            if (pushEvent.isTranslateEnd()) {
                if (detailData?.uuid == pushEvent.task.uuid) {
                    FlashLogger.log(TAG, "onPushEvent, translate end, load textData，uuid=${pushEvent.task.uuid}")
                    onTextComplete()
                }
            }
        } else if (pushEvent?.type == 4 && pushEvent is FlashEventWrapper.ExportEvent) {
            // 导出
            val exportUrl = pushEvent.exportUrl
            // Logged before the uuid check, so exports for other tasks appear in the log too.
            FlashLogger.log(TAG, "onPushEvent, export uuid=${pushEvent.task.uuid}; exportUrl=$exportUrl")
            if (detailData?.uuid == pushEvent.task.uuid) {
                dialog?.dismiss()
                dialog = null
                // A null or empty URL counts as a failed export. Otherwise the success fragment
                // receives the URL under "url".
                if (exportUrl.isNullOrEmpty()) {
                    ToastUtils.showToast(StringRes4.dt_flash_minutes_export_fail)
                } else {
                    FlashDetailExportSuccessFragment.show(view?.curFragmentManager, Bundle().apply {
                        putString("url", exportUrl)
                    })
                }
            }
        } else if (pushEvent?.type == 5 && pushEvent is FlashEventWrapper.VoicePrintEvent) {
            // 声纹识别结果
            if (pushEvent.isSameTask(detailData?.uuid)) {
                FlashLogger.log(TAG, "onPushEvent, voice print result, uuid=${detailData?.uuid}")
                onTextComplete()
            }
        } else if (pushEvent?.type == 1 && pushEvent is FlashEventWrapper.TaskEvent) {
            // 任务标题变化
            if (detailData?.uuid == pushEvent.task.uuid && pushEvent.isTitleChanged()) {
                // Title changes with an empty title are ignored, and the title is written into
                // itemData before the view is told to redraw it.
                if (!pushEvent.title.isNullOrEmpty()) {
                    FlashLogger.log(TAG, "onPushEvent, title update, uuid=${detailData?.uuid}, title=${pushEvent.title}")
                    detailData?.itemData?.let {
                        it.title = pushEvent.title
                    }
                    view?.updateTitle()
                }
            }
        }
    }

    /**
     * Only state 4 triggers a reaction: a toast, then a manual identify request for the current
     * task uuid.
     */
    override fun onStateChanged(newState: Int) {
        if (newState == 4) {
            ToastUtils.showToast(StringRes4.dt_flash_voice_print_capture_success_from_detail)
            val requestModel = ManualStartVoicePrintIdentifyRequestModel()
            requestModel.taskUuid = detailData?.uuid
            FlashMinutesRpc.startManualVoicePrintIdentify(requestModel)
        }
    }

    /**
     * Records the loading state per tab id in tabLoadingMap, then lets the view redraw its loading
     * indicators.
     */
    override fun onWebPageLoading(tabId: String, loading: Boolean) {
        FlashLogger.log(TAG, "onWebPageLoading, tabId=$tabId, loading=$loading")
        detailData?.tabLoadingMap?.put(tabId, loading)
        view?.onTabLoadingChanged()
    }

    /**
     * Without network it shows the refresh page and makes no request. On success it fills the
     * existing detailData in place rather than replacing it, so the objects that hold it see the
     * new values.
     */
    fun loadDetailData() {
        if (!ToastUtils.isNetworkConnected(view?.activity)) {
            FlashLogger.log(TAG, "loadDetailData: no network")
            view?.showRefreshPage()
            return
        }
        val request = MinutesDetailRequestV2()
        request.uuid = detailData?.uuid
        request.enableMinutesDetailTab = true
        FlashMinutesRpc.getMinutesDetailV2(request, object : DDCallback<MinutesTaskDetailModelV2> {
            override fun onSuccess(result: MinutesTaskDetailModelV2) {
                // a non-empty context means the detail can't be shown natively
                if (!result.context.isNullOrEmpty()) {
                    FlashLogger.log(TAG, "loadDetailData: onSuccess, context: ${result.context}")
                    view?.showErrorH5Page()
                } else {
                    // Qualified to reach the field, because the local name shadows it.
                    val detailData = this@FlashDetailPresenter.detailData
                    if (detailData != null) {
                        FlashDetailUtils.fillDetailData(result, detailData)
                        // Publishing the filled data lets a later init with the same uuid reuse it
                        // without a fetch.
                        FlashDetailManager.getInstance().setDetailData(detailData)
                        FlashLogger.log(TAG, "loadDetailData: onSuccess, onDetailDataReady")
                        onDetailDataReady(detailData)
                    }
                }
            }

            override fun onFail(failure: ApiError?) {
                FlashLogger.log(TAG, "loadDetailData: onFail, failure: $failure")
                if (failure != null) {
                    // Code "408" leads to the refresh page and any other code to the H5 error
                    // page. A null failure shows nothing.
                    if (failure.code == "408") {
                        view?.showRefreshPage()
                    } else {
                        view?.showErrorH5Page()
                    }
                }
            }
        })
    }

    /**
     * Called from init when the data is reused and after every successful loadDetailData,
     * including those started by refresh().
     */
    private fun onDetailDataReady(detailData: DetailData) {
        view?.showContentPage(detailData)
        playbackController.addListener(this)
        if (isVoicePrintEnabled()) {
            checkUserOpenVoicePrint()
        }
        if (isAiButtonEnabled()) {
            loadCustomExtension()
        }
        if (commerceEnabled) { // 商业化
            commerceManager = CommerceManager(detailData).also { it.start() }
            commerceManager?.addListener(this)
            view.refreshCommerce()
        }
    }

    /**
     * Marks the text complete and no longer collating, clears the "content" tab's loading flag
     * through onWebPageLoading (which also refreshes the view), and then refreshes the text tab.
     */
    private fun onTextComplete() {
        detailData?.isTextComplete = true
        detailData?.isTextCollating = false
        onWebPageLoading("content", false)
        refreshTextTab()
    }

    /**
     * Guarded by the null check so that only one listener instance is ever added from here.
     */
    private fun registerMediaListener() {
        if (null == mediaInfoListener) {
            mediaInfoListener = IDataChangedListener { data -> handleMediaInfo(data) }
            MediaInfoNotifier.getInstance().addListener(mediaInfoListener)
        }
    }

    private fun unregisterMediaListener() {
        if (null != mediaInfoListener) {
            MediaInfoNotifier.getInstance().removeListener(mediaInfoListener)
            mediaInfoListener = null
        }
    }

    override fun getDetailData(): DetailData? {
        return detailData
    }

    /**
     * Delegates to the container and returns null when no container was created.
     */
    override fun <T : DetailService> getService(serviceClass: Class<*>?): T? {
        return serviceContainer?.getService(serviceClass)
    }

    override fun getVoicePrint(): VoicePrintManager? {
        return voicePrint
    }

    override fun onCommerceDataChanged() {
        view?.refreshCommerce()
    }

    /**
     * Only stores the state, which updateSelectLanAndBilingual checks.
     */
    override fun onGenerateSummaryStatusChange(generating: Boolean) {
        summaryGenerating = generating
    }

    override fun onGetCommerceAlertMsg(title: String, desc: String, buttonText: String) {
        view?.showCommerceAlertMsg(title, desc, buttonText)
    }

    /**
     * The screen is kept on only between play start and pause.
     */
    override fun onPlayPause(fromFullScreen: Boolean) {
        view?.setKeepScreenOn(false)
    }

    override fun onPlayStart(fromFullScreen: Boolean) {
        view?.setKeepScreenOn(true)
    }

    override fun onWebHeightChange(tabId: String, height: Int) {
        view?.onWebHeightChange(tabId, height)
    }

    override fun onWebPageReady(tabId: String) {
        view?.onWebPageReady(tabId)
    }

    /**
     * pause and resume are forwarded only to the commerce manager and do nothing when commerce is
     * off.
     */
    override fun pause() {
        commerceManager?.pause()
    }

    override fun refresh() {
        loadDetailData()
    }

    override fun resume() {
        commerceManager?.resume()
    }

    fun refreshTextTab() {
        view?.refreshTextFragment()
    }

    override fun search(open: Boolean) {
        view.enterOrExitSearch(open)
    }

    fun removeListener(listener: IDetailPresenterListener?) {
        if (null != listener) {
            listeners.remove(listener)
        }
    }

    /**
     * Play defaults to false, so a plain seek does not start playback.
     */
    fun seek(currentTime: Long, play: Boolean = false) {
        playbackController.seekTo(currentTime, play)
    }

    fun requestCommerce(callback: DDCallback<Any>?) {
        commerceManager?.requestCommerce(callback)
    }

    fun getCommerceManager(): CommerceManager? {
        return commerceManager
    }

    fun getPlaybackController(): FlashPlayManager {
        return playbackController
    }

    /**
     * The lambda reads the detailData field each time it is invoked, so the search service sees
     * data filled in after its creation.
     */
    private val searchService by lazy { SearchService { detailData } }

    /** The detail's services for its pages: the text search; null for any other. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(service: Class<T>): T? = if (service == SearchService::class.java) searchService as T else null

    fun isAiButtonEnabled(): Boolean {
        return enableAiButton
    }

    fun isVoicePrintEnabled(): Boolean {
        return enableVoicePrint
    }

    /**
     * Read directly from the shared play manager rather than tracked here.
     */
    fun isPlaying(): Boolean {
        return playbackController.isPlaying
    }

}
