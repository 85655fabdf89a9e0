/*
 * Drives a paged list screen: it fetches pages from one of two list endpoints, merges them into
 * dataList, keeps a persisted first-page cache, and tells the view which page to show (data,
 * guide, empty or error). init starts the side requests (templates, rights, screen info, the voice
 * print manager or the banner), shows any cached items, loads the first page and subscribes to
 * push events; onDestroy drops the push subscription and the album receiver. Paging state lives in
 * offset, hasMore, loading and requestSeq, and every reset bumps requestSeq so that replies to
 * older requests are dropped and replaced by a fresh load. The "more" entry either shows a popup
 * built from banner and rights data or, with voice print on, collects three loaded bits in flag
 * before showing a more fragment. Files are imported through the album picker, answered by a local
 * broadcast, or through the system document picker, answered in onActivityResult.
 */
package com.alibaba.android.flash.home.present

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.performance.preload.BaseLifecycleObserverWrapper
import com.alibaba.android.dingtalkbase.video.DefaultVideoCompressWorker
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.android.dingtalkui.dialog.DtCommonDialogFragment
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuItemView
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow
import com.alibaba.android.flash.commerce.FlashScreenInfoDialog
import com.alibaba.android.flash.home.guide.FlashGuideMenuItemData
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.flash.idl.model.GetScreenInfoRequestModel
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel
import com.alibaba.android.flash.idl.model.ListAllMinutesRequestModel
import com.alibaba.android.flash.idl.model.ListAllMinutesResponseModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryRequest
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel
import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardReqModel
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentReqModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.laiwang.photokit.picker.PhotoPickResult
import unnamed.ApiError
import unnamed.AppContextHolder2
import unnamed.BasePresenter2
import unnamed.ConferenceFlags
import unnamed.ContactManager
import unnamed.FlashEventWrapper
import unnamed.FlashFileImporter
import unnamed.FlashLogger
import unnamed.FlashMinutesRpc
import unnamed.GuideMenuFactory
import unnamed.PortalTaskConverter
import unnamed.RightsDataParser
import unnamed.ToastUtils
import unnamed.TrackUtils
import unnamed.VoicePrintManager

class FlashHomePresenter : BasePresenter2<FlashHomeContract.View>(), FlashHomeContract.Presenter,
    FlashPushEventDispatcher.FlashPushEventHandler {
    /**
     * Menu entries derived from the last banner response; rebuilt only in initBanner's
     * non-voice-print branch and read by showMoreMenu and buildGuideMenu.
     */
    private val guideMenuItems = ArrayList<FlashGuideMenuItemData>()
    /**
     * Feature switches are read once, when the presenter is constructed, so a later change does
     * not affect this instance. selectOptEnabled routes every list load to loadHomePage instead of
     * the scope and bizType endpoint.
     */
    private val selectOptEnabled = ConferenceFlags.isFlashHomeSelectOptEnabled()
    private val voicePrintEnabled = ConferenceFlags.isVoicePrintEnabled()
    private val rightsViewEnabled = ConferenceFlags.isFlashRightsViewEnabled()
    private val getVipEnabled = ConferenceFlags.isFlashGetVipEnabled()
    /**
     * Set by the view through setListAdapter. The notify calls below assume its positions equal
     * dataList indices, and while it is null, dataList still changes but no notification is sent.
     */
    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder?>? = null
    private var albumReceiver: BroadcastReceiver? = null
    /**
     * Copy of the last default-filter first page, persisted through PortalTaskConverter. It is
     * loaded in initData, rewritten only when such a first page arrives, and shown as a fallback
     * when that first page fails.
     */
    private var cachedItems = ArrayList<FlashItemData>()
    // 标记是否已完成mainNav上报
    private var mainNavReported = false

    /**
     * Written only by the RPC callbacks below; the view reads these through the contract.
     */
    override var myRightsData: FlashRightsData? = null
        private set
    override var voicePrint: VoicePrintManager? = null
        private set
    override var templates: List<TemplateBriefInfoModel>? = null
        private set
    override var banner: AdContentRspModel? = null
        private set
    override val mainNavGuideAdModel: AdContentRspModel? = null
    /**
     * Filter sent to the scope endpoint; setBizTypeList refills this same list instance rather
     * than replacing it.
     */
    override val bizTypeList: MutableList<Int> = ArrayList()
    override val source: ArrayList<String>? get() = sourceValue
    override val belong: String get() = belongValue

    /**
     * Rights are fetched here only when voice print is off, because with voice print on,
     * fetchMoreData fetches them on demand; the banner is likewise requested here only without
     * voice print. initData runs after the side requests, so cached rows appear before the first
     * page reply, and push events are registered last.
     */
    override fun init() {
        initTemplates()
        if (!voicePrintEnabled && rightsViewEnabled) {
            initRightsView()
        }
        if (getVipEnabled) {
            initScreenInfo()
        }
        if (voicePrintEnabled) {
            // The manager is created only here; while it is null, fetchVoicePrintConfig skips the
            // query and its loaded bit is never set again.
            voicePrint = VoicePrintManager(view.curFragmentManager)
        } else {
            initBanner()
        }
        initData()
        registerPushEvents()
    }

    /**
     * Reports at most once per presenter instance, because the flag is set before the event is
     * tracked.
     */
    override fun reportMainNavStatus() {
        if (mainNavReported) {
            return
        }
        mainNavReported = true
        // The status is "1" when the main navigation contains the "flashminutes" entry, otherwise
        // "0".
        val mainNavStatus = if (IMInterface.getInstance().isInMainNavigation("flashminutes")) "1" else "0"
        TrackUtils.trackEvent("isMainNavigation", "status", mainNavStatus)
    }

    /**
     * Full reset: back to the first offset, requestSeq bumped so that any reply still in flight
     * counts as stale, and hasMore set to true so the no-more guard does not stop the reload. If a
     * load is already running, loadFromServer returns at once, and the stale reply restarts the
     * load through isStale.
     */
    override fun refresh() {
        FlashLogger.log(TAG, "refresh")
        offset = DEFAULT_OFFSET
        requestSeq++
        hasMore = true
        loadFromServer()
    }

    /**
     * Same reset as refresh, but with a new scope. The view gets the scope and bizTypes right
     * after the request is sent, not after it returns.
     */
    override fun selectScope(newScope: String) {
        FlashLogger.log(TAG, "selectScope scope:$newScope")
        this.scope = newScope
        offset = DEFAULT_OFFSET
        requestSeq++
        hasMore = true
        loadFromServer()
        view?.updateScopeAndBizType(this.scope, bizTypeList)
    }

    /**
     * Only stores the filter; nothing reloads here, so the new bizTypes take effect on the next
     * refresh, selectScope or loadMore.
     */
    override fun setBizTypeList(data: MutableList<Int>) {
        FlashLogger.log(TAG, "selectBizType bizTypeList:$data")
        this.bizTypeList.clear()
        this.bizTypeList.addAll(data)
    }

    /**
     * Continues from the offset left by the last successful reply. The guards inside the loaders
     * drop the call while a page is in flight or after the last page.
     */
    override fun loadMore() {
        FlashLogger.log(TAG, "loadMore")
        loadFromServer()
    }

    /**
     * Opens the album with a pick limit of 20 and video allowed, then registers the receiver that
     * delivers the selection as a local broadcast.
     */
    override fun nav2Album() {
        val bundle = Bundle().apply {
            putInt("album_choose_num", 20)
            putBoolean("album_show_video", true)
            putInt("album_mode", 2)
            putBoolean("album_hide_function_button", true)
            putBoolean("allow_check_origin_origin_picture", false)
            putBoolean("video_compress", true)
            putSerializable("video_compress_worker", DefaultVideoCompressWorker())
            putLong("video_duration_limit", 100 * 1000L)
            putLong("intent_key_seed", ToastUtils.nextId())
        }
        FlashLogger.openAlbum(view.activity, bundle)
        // registerReceiver ignores the call when a receiver already exists, so opening the album
        // twice keeps a single receiver.
        registerReceiver()
    }

    override fun nav2SystemFileSelect() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // 选择全部可选择的文件
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            // 只选择音频、视频文件
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/*", "video/*"))
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }
        view?.startForResult(Intent.createChooser(intent, ""), REQUEST_CODE_FLASH_COMPRESS)
    }

    /**
     * Handles only the document picker result with RESULT_OK; a cancelled pick or a result without
     * a URI does nothing. LoadingDismissCallback closes the loading dialog whether the import
     * succeeds or fails.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_FLASH_COMPRESS && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                FlashLogger.log(TAG, "onActivityResult, uri = $uri")
                val activity = view?.activity as? DingtalkBaseActivity
                activity?.showLoadingDialog()
                FlashFileImporter.getInstance().importUris(arrayListOf(uri), createLoadingCallback(activity))
            }
        }
    }

    private fun registerReceiver() {
        if (albumReceiver != null) return
        albumReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                val action = intent.action ?: return
                FlashLogger.log(TAG, "onReceive, action = $action")
                when (action) {
                    ACTION_CHOOSE_PICTURE_FROM_ALBUM -> {
                        // Missing extras end the handling without unregistering, so the receiver
                        // keeps waiting for later broadcasts.
                        val extras = intent.extras ?: run {
                            FlashLogger.log(TAG, "onReceive: null return")
                            return
                        }
                        try {
                            // A failed cast or any other error while reading the results is caught
                            // below and only logged. The loading dialog appears only after a
                            // non-empty list has been read.
                            val resultList = extras.getSerializable("com.workapp.choose.pictire.from.album.results") as ArrayList<PhotoPickResult>
                            if (resultList.isEmpty()) {
                                FlashLogger.log(TAG, "onReceive: empty return")
                                return
                            }
                            FlashLogger.log(TAG, "onReceive: resultList size = ${resultList.size}")
                            val activity = view?.activity as? DingtalkBaseActivity
                            activity?.showLoadingDialog()
                            // Imports the origin URL of each picked item as one batch per
                            // broadcast.
                            FlashFileImporter.getInstance().importUrls(
                                resultList.map { it.originUrl },
                                createLoadingCallback(activity)
                            )
                        } catch (t: Throwable) {
                            FlashLogger.log(TAG, "onReceive: error = ${t.message}")
                        }
                    }
                    // Only a cancel unregisters the receiver from inside; after a successful pick
                    // it stays registered until a cancel or onDestroy.
                    ACTION_CHOOSE_PICTURE_FROM_ALBUM_CANCEL -> {
                        FlashLogger.log(TAG, "onReceive: cancel return")
                        unregisterReceiver()
                    }
                }
            }
        }
        // Registered through LocalBroadcastManager with the application context, so only
        // broadcasts sent through the same local manager reach it.
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext())
            .registerReceiver(albumReceiver!!, IntentFilter().apply {
                addAction(ACTION_CHOOSE_PICTURE_FROM_ALBUM)
                addAction(ACTION_CHOOSE_PICTURE_FROM_ALBUM_CANCEL)
            })
        FlashLogger.log(TAG, "registerReceiver")
    }

    /**
     * Does nothing when no receiver exists. Clearing the field lets registerReceiver create a new
     * receiver next time.
     */
    private fun unregisterReceiver() {
        FlashLogger.log(TAG, "unregisterReceiver")
        albumReceiver?.let {
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).unregisterReceiver(it)
            albumReceiver = null
        }
    }

    override fun onDestroy() {
        unregisterPushEvents()
        unregisterReceiver()
    }

    /**
     * Acts only on an empty list. The default scope with no bizType filter shows the guide; any
     * other filter shows the empty page.
     */
    private fun handleEmptyData() {
        if (dataList.isEmpty()) {
            if (this.scope == SCOPE_CR && this.bizTypeList.isEmpty()) {
                FlashLogger.log(TAG, "handleEmptyData, show guide")
                view?.showGuideFragment()
            } else {
                FlashLogger.log(TAG, "handleEmptyData, show empty")
                view?.showEmptyFragment()
            }
        }
    }

    /**
     * Precondition: dataList is non-empty, which the only caller checks. The sentinel row with
     * NO_MORE_UUID is appended once; if the last row already is the sentinel, nothing changes.
     */
    private fun appendNoMoreData() {
        val lastUuid = dataList[dataList.size - 1].uuid
        if (lastUuid == NO_MORE_UUID) {
            return
        }
        val data = FlashItemData().apply {
            uuid = NO_MORE_UUID
        }
        dataList.add(data)
        adapter?.notifyItemInserted(dataList.size - 1)
        FlashLogger.log(TAG, "appendNoMoreData")
    }

    /**
     * Paged load for the belong and source filters, used when selectOptEnabled. It drops the call
     * while a load is running, stops at hasMore false (finishing the refresh and checking for an
     * empty list), and otherwise requests PAGE_SIZE items from offset and merges the reply.
     */
    private fun loadHomePage() {
        if (loading) {
            return
        }
        if (!hasMore) {
            FlashLogger.log(TAG, "loadFromServer no more data")
            view?.onRefreshFinish()
            handleEmptyData()
            return
        }
        // The cache applies only to the first page with default filters: belong "noLimit" and
        // source null, empty or containing "all". Example: source ["all","x"] still counts as
        // default, but source ["x"] does not.
        val showCache = offset == DEFAULT_OFFSET
            && belongValue == DEFAULT_BELONG
            && (sourceValue == null || sourceValue!!.isEmpty() || sourceValue!!.contains(
                DEFAULT_SOURCE
            ))
        // Set before the request and cleared in both callbacks or in isStale, so a loadMore that
        // arrives meanwhile is dropped.
        loading = true
        // Captures the generation, so the reply can tell whether a reset happened while it was in
        // flight.
        val seq = requestSeq
        val req = ListHomePageMinutesRequestModel()
        req.pageSize = PAGE_SIZE
        req.offset = offset
        // 归属人
        req.belongingConditionId = belongValue
        // 生成的条件
        req.sourceConditionIdList = sourceValue
        FlashLogger.log(
            TAG,
            "loadFromServer offset:$offset, belong:$belongValue, source:$sourceValue"
        )
        FlashMinutesRpc.listHomePageMinutes2(req, object : DDCallback<ListHomePageMinutesResponseModel> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(result: ListHomePageMinutesResponseModel) {
                // If a reset happened meanwhile, isStale starts a fresh load and this reply is
                // discarded.
                if (isStale(seq)) return
                // Read before offset is replaced by result.offset below. A reset made while this
                // request was in flight is caught by the isStale check above.
                val initialLoad = offset == DEFAULT_OFFSET
                // Each item is converted and given the current selection mode, so new rows match
                // the rows already shown.
                val currentList: List<FlashItemData> = result.itemList?.let { list ->
                    list.map {
                        PortalTaskConverter.convert(it).apply {
                            selectState = this@FlashHomePresenter.selectState
                        }
                    }
                } ?: emptyList()
                // A first page replaces the whole list; later pages only append.
                if (initialLoad) {
                    if (showCache) {
                        // An empty default-filter first page shows the guide and also empties the
                        // persisted cache, so the next start shows no old rows.
                        if (currentList.isEmpty()) {
                            FlashLogger.log(TAG, "rpc data is empty, show guide")
                            view?.showGuideFragment()
                            dataList.clear()
                            // 清空缓存并持久化
                            cachedItems.clear()
                            PortalTaskConverter.saveCache(cachedItems)
                        } else {
                            // dataList here still holds the rows shown earlier, either the cache
                            // from initData or a previous load. An unchanged first page therefore
                            // skips the full rebind and the cache write.
                            if (PortalTaskConverter.isSameList(
                                    dataList,
                                    currentList
                                )
                            ) {
                                FlashLogger.log(TAG, "rpc data is same cache, no need update")
                            } else {
                                FlashLogger.log(TAG, "rpc data is not same cache, need update")
                                view?.showDataListFragment()
                                dataList.clear()
                                dataList.addAll(currentList)
                                adapter?.notifyDataSetChanged()
                                cachedItems.clear()
                                cachedItems.addAll(currentList)
                                // 更新缓存并持久化
                                PortalTaskConverter.saveCache(cachedItems)
                            }
                        }
                    } else {
                        // Non-default filters never read or write the cache.
                        if (currentList.isEmpty()) {
                            FlashLogger.log(TAG, "rpc data is empty, show empty")
                            view?.showEmptyFragment()
                            dataList.clear()
                        } else {
                            FlashLogger.log(TAG, "rpc data is not empty, show data")
                            view?.showDataListFragment()
                            dataList.clear()
                            dataList.addAll(currentList)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    // A later page appends an item only if its uuid is not already in dataList.
                    // Example: the list holds A and B and the page returns B and C, so only C is
                    // appended, with one insert at position 2.
                    if (currentList.isNotEmpty()) {
                        // 过滤掉重复数据
                        val deleteDuplicateList = mutableListOf<FlashItemData>()
                        currentList.forEach {
                            if (dataList.none { value -> value.uuid == it.uuid }) {
                                deleteDuplicateList.add(it)
                            }
                        }
                        FlashLogger.log(
                            TAG,
                            "loadFromServer delete duplicate, size:${deleteDuplicateList.size}"
                        )
                        dataList.addAll(deleteDuplicateList)
                        // Start position is the new size minus the added count, which is the size
                        // before appending.
                        adapter?.notifyItemRangeInserted(
                            dataList.size - deleteDuplicateList.size,
                            deleteDuplicateList.size
                        )
                    } else {
                        // An empty later page only triggers the empty-list check.
                        FlashLogger.log(TAG, "loadFromServer no more data")
                        handleEmptyData()
                    }
                }
                // offset becomes the cursor returned by the server, so the next loadMore continues
                // from it. A missing hasMore counts as true, so paging goes on.
                offset = result.offset
                hasMore = result.hasMore ?: true
                // Once the last page is known, a non-empty list gets the "no more" sentinel row.
                if (dataList.isNotEmpty() && !hasMore) {
                    appendNoMoreData()
                }
                view?.onRefreshFinish()
                loading = false
                FlashLogger.log(TAG, "loadFromServer success offset:$offset, hasMore:$hasMore")
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onFail(error: ApiError?) {
                if (isStale(seq)) return
                // On a first-page failure with default filters and nothing shown, the persisted
                // cache is shown; if the list is still empty, the error page follows. A failure on
                // a later page leaves offset unchanged, so the next loadMore asks for the same
                // page again.
                if (offset == DEFAULT_OFFSET) {
                    // 首页, 有缓存直接显示缓存
                    if (showCache) {
                        if (cachedItems.isNotEmpty() && dataList.isEmpty()) {
                            dataList.addAll(cachedItems)
                            adapter?.notifyDataSetChanged()
                            view?.showDataListFragment()
                        }
                    }
                    if (dataList.isEmpty()) {
                        // 有上次成功的请求，走后续逻辑。否则仍然展示Error页面
                        FlashLogger.log(TAG, "loadFromServer first page fail")
                        view?.showErrorFragment()
                    }
                }
                view?.onRefreshFinish()
                loading = false
                FlashLogger.log(TAG, "loadFromServer failed")
            }
        })
    }

    /**
     * Default list load by scope and bizTypeList, handing off to loadHomePage when
     * selectOptEnabled. The guards, stale check and reply merging mirror loadHomePage; only the
     * request fields and the cache condition differ.
     */
    private fun loadFromServer() {
        if (selectOptEnabled) {
            loadHomePage()
            return
        }
        if (loading) {
            return
        }
        if (!hasMore) {
            FlashLogger.log(TAG, "loadFromServer no more data")
            view?.onRefreshFinish()
            handleEmptyData()
            return
        }
        // The cache applies only to the first page of the default scope with no bizType filter.
        // Example: scope SCOPE_CR with bizTypes [2] loads without touching the cache.
        val showCache = (offset == DEFAULT_OFFSET && scope == SCOPE_CR && bizTypeList.isEmpty())
        loading = true
        val seq = requestSeq
        val req = ListAllMinutesRequestModel()
        req.pageSize = PAGE_SIZE
        req.offset = offset
        req.bizTypeList = bizTypeList
        req.scope = scope
        FlashLogger.log(
            TAG,
            "loadFromServer offset:$offset, bizTypeList:$bizTypeList, scope:$scope"
        )
        FlashMinutesRpc.listAllMinutes2(req, object : DDCallback<ListAllMinutesResponseModel> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(result: ListAllMinutesResponseModel) {
                if (isStale(seq)) return
                // Read before offset is replaced by result.offset at the end of this callback; a
                // reset in flight was already caught by the stale check.
                val initialLoad = offset == DEFAULT_OFFSET
                val currentList: List<FlashItemData> = result.itemList?.let { list ->
                    list.map {
                        PortalTaskConverter.convert(it).apply {
                            selectState = this@FlashHomePresenter.selectState
                        }
                    }
                } ?: emptyList()
                // Same first-page handling as loadHomePage: the guide and a cleared cache for an
                // empty default page, a cache rewrite only when isSameList reports a change, and
                // the empty or data page for other filters.
                if (initialLoad) {
                    if (showCache) {
                        if (currentList.isEmpty()) {
                            FlashLogger.log(TAG, "rpc data is empty, show guide")
                            view?.showGuideFragment()
                            dataList.clear()
                            // 清空缓存并持久化
                            cachedItems.clear()
                            PortalTaskConverter.saveCache(cachedItems)
                        } else {
                            if (PortalTaskConverter.isSameList(
                                    dataList,
                                    currentList
                                )
                            ) {
                                FlashLogger.log(TAG, "rpc data is same cache, no need update")
                            } else {
                                FlashLogger.log(TAG, "rpc data is not same cache, need update")
                                view?.showDataListFragment()
                                dataList.clear()
                                dataList.addAll(currentList)
                                adapter?.notifyDataSetChanged()
                                cachedItems.clear()
                                cachedItems.addAll(currentList)
                                // 更新缓存并持久化
                                PortalTaskConverter.saveCache(cachedItems)
                            }
                        }
                    } else {
                        if (currentList.isEmpty()) {
                            FlashLogger.log(TAG, "rpc data is empty, show empty")
                            view?.showEmptyFragment()
                            dataList.clear()
                        } else {
                            FlashLogger.log(TAG, "rpc data is not empty, show data")
                            view?.showDataListFragment()
                            dataList.clear()
                            dataList.addAll(currentList)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    // Later pages are deduplicated by uuid against dataList before they are
                    // appended.
                    if (currentList.isNotEmpty()) {
                        // 过滤掉重复数据
                        val deleteDuplicateList = mutableListOf<FlashItemData>()
                        currentList.forEach {
                            if (dataList.none { value -> value.uuid == it.uuid }) {
                                deleteDuplicateList.add(it)
                            }
                        }
                        FlashLogger.log(
                            TAG,
                            "loadFromServer delete duplicate, size:${deleteDuplicateList.size}"
                        )
                        dataList.addAll(deleteDuplicateList)
                        adapter?.notifyItemRangeInserted(
                            dataList.size - deleteDuplicateList.size,
                            deleteDuplicateList.size
                        )
                    } else {
                        FlashLogger.log(TAG, "loadFromServer no more data")
                        handleEmptyData()
                    }
                }
                // Same cursor rule: take the server offset and treat a missing hasMore as true.
                offset = result.offset
                hasMore = result.hasMore ?: true
                if (dataList.isNotEmpty() && !hasMore) {
                    appendNoMoreData()
                }
                view?.onRefreshFinish()
                loading = false
                FlashLogger.log(TAG, "loadFromServer success offset:$offset, hasMore:$hasMore")
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onFail(error: ApiError?) {
                if (isStale(seq)) return
                // Same first-page fallback to the persisted cache, then to the error page when the
                // list is still empty.
                if (offset == DEFAULT_OFFSET) {
                    // 首页, 有缓存直接显示缓存
                    if (showCache) {
                        if (cachedItems.isNotEmpty() && dataList.isEmpty()) {
                            dataList.addAll(cachedItems)
                            adapter?.notifyDataSetChanged()
                            view?.showDataListFragment()
                        }
                    }
                    if (dataList.isEmpty()) {
                        // 有上次成功的请求，走后续逻辑。否则仍然展示Error页面
                        FlashLogger.log(TAG, "loadFromServer first page fail")
                        view?.showErrorFragment()
                    }
                }
                view?.onRefreshFinish()
                loading = false
                FlashLogger.log(TAG, "loadFromServer failed")
            }
        })
    }

    /**
     * Until the view calls this, list changes happen without adapter notifications.
     */
    override fun setListAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder?>) {
        this.adapter = adapter
    }

    /**
     * Requests the rights dashboard. With voice print on, a parsed reply only sets its loaded bit;
     * otherwise it is pushed to the view. A reply that RightsDataParser cannot parse returns
     * without setting the bit, while a failure sets it anyway so the more fragment can still
     * appear.
     */
    private fun initRightsView() {
        FlashLogger.log(TAG, "initRightsView")
        val req = MoziLicenceDashboardReqModel()
        req.corpId = ContactManager.getCorpId()
        req.boardType = MOZI_TASK_BOARD_TYPE
        req.business = "flash_minute"
        FlashMinutesRpc.getLicenceDashboard(req, object : DDCallback<MoziLicenceDashboardRspModel> {
            override fun onSuccess(response: MoziLicenceDashboardRspModel?) {
                val data = RightsDataParser.parse(response) ?: return
                myRightsData = data
                if (voicePrintEnabled) {
                    markLoaded(FLAG_LOADED_RIGHTS)
                } else {
                    view?.setMyRights(data)
                }
            }

            override fun onFail(error: ApiError?) {
                FlashLogger.log(
                    TAG,
                    "queryBenefit error ${error?.getCode()}, ${error?.getReason()}"
                )
                markLoaded(FLAG_LOADED_RIGHTS)
            }
        })
    }

    /**
     * Fetches screen info for the current org. A non-null reply is stored and the dialog is tried
     * at once; a failure is only logged.
     */
    private fun initScreenInfo() {
        val orgId = FlashLogger.getOrgId()
        val req = GetScreenInfoRequestModel()
        req.orgId = orgId
        FlashLogger.log(TAG, "initScreenInfo, getScreenInfo, orgId=$orgId")
        FlashMinutesRpc.getScreenInfo2(req, object : DDCallback<GetScreenInfoResponseModel> {
            override fun onSuccess(response: GetScreenInfoResponseModel?) {
                FlashLogger.log(TAG, "initScreenInfo, getScreenInfo success")
                if (response == null)
                    return
                screenInfo = response
                showScreenInfoDialog()
            }

            override fun onFail(error: ApiError?) {
                FlashLogger.log(
                    TAG,
                    "initScreenInfo, getScreenInfo failed, error_code: ${error?.getCode()}, error_msg: ${error?.getReason()}"
                )
            }
        })
    }

    /**
     * Shows the dialog at most once per presenter. It returns when the dialog was already shown,
     * no info has arrived, an earlier dialog is still alive, the activity is unfit for a dialog,
     * or no fragment manager exists. Only an actual show sets screenInfoShown, so an early return
     * leaves a later call free to try again.
     */
    override fun showScreenInfoDialog() {
        if (screenInfoShown) return

        screenInfo?.let { info ->
            if (isScreenInfoDialogShowing()) {
                FlashLogger.log(TAG, "showScreenInfoDialog, but dialog busy")
                return
            }

            if (!ToastUtils.isActivitySafeForDialog(view?.activity)) {
                // Activity 可能已经被销毁或关闭
                FlashLogger.log(TAG, "showScreenInfoDialog isActivitySafeForDialog=false")
                return
            }

            FlashLogger.log(TAG, "showScreenInfoDialog")
            val fm = view?.curFragmentManager ?: return
            val dialog = FlashScreenInfoDialog()
            // Kept until the dialog's lifecycle reaches onDestroy; isScreenInfoDialogShowing
            // checks only this field.
            screenInfoDialog = dialog
            dialog.apply {
                arguments = Bundle().apply {
                    putSerializable("arg_key_data", info)
                }
                lifecycle.addObserver(object : BaseLifecycleObserverWrapper() {
                    override fun onDestroy(owner: LifecycleOwner) {
                        screenInfoDialog = null
                    }
                })
                show(fm, "FlashScreenInfoDialog")
            }
            // 本次生命周期只弹一次
            screenInfoShown = true
        }
    }

    /**
     * Fetches banner content for a fixed slot. With voice print on, success only sets its loaded
     * bit; otherwise the guide menu items are rebuilt from the reply and the banner is shown. A
     * failure only sets the bit.
     */
    private fun initBanner() {
        FlashLogger.log(TAG, "initBanner")
        val req = AdContentReqModel()
        // 广告位
        req.resourceType = "flash_minutes_guide_list"
        req.business = "0"
        FlashMinutesRpc.getAdContent2(req, object : DDCallback<AdContentRspModel> {
            override fun onSuccess(response: AdContentRspModel?) {
                banner = response
                if (voicePrintEnabled) {
                    markLoaded(FLAG_LOADED_BANNER)
                } else {
                    // 刷新"更多"菜单数据, 并显示新的菜单
                    guideMenuItems.clear()
                    guideMenuItems.addAll(GuideMenuFactory.fromBanner(banner))
                    view?.showBanner(response)
                }
            }

            override fun onFail(error: ApiError?) {
                markLoaded(FLAG_LOADED_BANNER)
            }
        })
    }

    /**
     * Clears the voice print bit first, so the more fragment waits for a fresh config reply, and
     * either reply sets the bit again. Example: flag 7 becomes 3 here and returns to 7 on the
     * reply, which shows the more fragment again.
     */
    private fun fetchVoicePrintConfig() {
        flag = flag and FLAG_LOADED_VOICE_PRINT.inv()
        voicePrint?.queryVoicePrintConfig(FlashLogger.getOrgId(), object : DDCallback<MoziGetVoicePrintConfigResultModel> {
            override fun onSuccess(response: MoziGetVoicePrintConfigResultModel) {
                markLoaded(FLAG_LOADED_VOICE_PRINT)
            }

            override fun onFail(error: ApiError?) {
                markLoaded(FLAG_LOADED_VOICE_PRINT)
            }
        })
    }

    /**
     * The template list is fetched once, at init. A failure is ignored, and templates keeps its
     * previous value (null at start).
     */
    private fun initTemplates() {
        val req = MoziTemplateBriefQueryRequest()
        req.requestId = ToastUtils.nextId().toString()
        req.enableUserHistory = true
        FlashMinutesRpc.queryTemplateBrief2(req, object : DDCallback<MoziTemplateBriefQueryResponseModel> {
            override fun onSuccess(response: MoziTemplateBriefQueryResponseModel?) {
                templates = response?.data
                view?.showTemplate(templates)
            }

            override fun onFail(error: ApiError?) {}
        })
    }

    /**
     * ORs one bit into flag and shows the more fragment only when all three bits are set. Example:
     * BANNER 1 or RIGHTS 2 gives 3, then VOICE_PRINT 4 gives 7, which is FLAG_LOADED_DONE. Because
     * bits stay set, each later call while flag is 7 shows it again.
     */
    private fun markLoaded(flag: Int) {
        this.flag = this.flag or flag
        if (this.flag == FLAG_LOADED_DONE) {
            view?.showMoreFragment()
        }
    }

    /**
     * Applies only to items converted from later replies; rows already in dataList keep their
     * state.
     */
    override fun setSelectState(selectState: Boolean) {
        this.selectState = selectState
    }

    /**
     * Voice print path of the more menu. The banner and rights are re-requested only while their
     * bit is clear, rights count as loaded when the rights view is disabled, and the voice print
     * config is always fetched again, so the more fragment appears after that reply.
     */
    private fun fetchMoreData() {
        FlashLogger.log(TAG, "fetchMoreData")
        if ((flag and FLAG_LOADED_BANNER) == 0) {
            initBanner()
        }
        if (rightsViewEnabled) {
            if ((flag and FLAG_LOADED_RIGHTS) == 0) {
                initRightsView()
            }
        } else {
            markLoaded(FLAG_LOADED_RIGHTS)
        }
        fetchVoicePrintConfig()
    }

    /**
     * Without voice print, builds a popup from the guide items, preceded by the rights entry when
     * the rights view is enabled. An empty list shows nothing.
     */
    override fun showMoreMenu(anchorView: View?) {
        FlashLogger.log(TAG, "showMoreMenu")
        if (voicePrintEnabled) {
            fetchMoreData()
            return
        }

        val banners = if (rightsViewEnabled) buildGuideMenu() else guideMenuItems
        if (banners.isEmpty()) {
            FlashLogger.log(TAG, "[ERROR] banners is empty ")
            return
        }

        val listPopupWindow = view?.activity?.let { DtListPopupWindow(it) } ?: return
        val menuList = ArrayList<DtDropMenuAdapter.MenuItem>()
        // The icon font path is used when the rights view is off or either themed icon URL is
        // missing; otherwise the row loads a drawable on demand through bindIconDrawable.
        banners.forEachIndexed { index, item ->
            if (!rightsViewEnabled || item.iconLightUrl.isNullOrEmpty() || item.iconDarkUrl.isNullOrEmpty()) {
                FlashLogger.log(TAG, "iconFont: ${item.iconfontAndroid}")
                val iconFont = if (!item.iconfontAndroid.isNullOrEmpty()) {
                    try {
                        // iconfontAndroid is a string resource name looked up at runtime. An
                        // unknown name yields id 0, getString then throws, and the catch leaves
                        // the row without an icon.
                        val res = Doraemon.getContext().resources.getIdentifier(
                            item.iconfontAndroid,
                            "string",
                            Doraemon.getContext().packageName
                        )
                        Doraemon.getContext().resources.getString(res)
                    } catch (e: Exception) {
                        FlashLogger.log(TAG, "load iconfont failed, error:\n ${Log.getStackTraceString(e)}")
                        null
                    }
                } else {
                    null
                }

                menuList.add(DtDropMenuAdapter.MenuItem(index, item.title, 0, iconFont))
            } else {
                val menuItem = DtDropMenuAdapter.MenuItem(index, item.title)
                menuItem.iconLoader = DtDropMenuAdapter.DrawableLoader { icon -> bindIconDrawable(item, icon) }
                menuList.add(menuItem)
            }
        }
        listPopupWindow.apply {
            setAdapter(
                DtDropMenuAdapter(
                    view?.activity,
                    menuList
                )
            )
            // position maps straight into banners, because menuList holds one item per banner in
            // the same order.
            setOnItemClickListener { _, _, position, _ ->
                FlashLogger.openUrl(view?.activity, banners[position].jumpUrl)
                dismiss()
            }
            setVerticalOffset(ToastUtils.dp2px(view?.activity, 2f))
            setAnchorView(anchorView)
            show()
        }
    }

    /**
     * Puts the rights entry first once rights data has arrived, then the guide items. A new list
     * is built on each call, so guideMenuItems itself is never changed.
     */
    private fun buildGuideMenu(): ArrayList<FlashGuideMenuItemData> {
        val list = ArrayList<FlashGuideMenuItemData>()
        val myRights = this.myRightsData
        if (myRights != null) {
            list.add(GuideMenuFactory.fromRights(myRights))
        }
        list.addAll(guideMenuItems)
        return list
    }

    private fun registerPushEvents() {
        FlashPushEventDispatcher.getInstance().register(this)
    }

    private fun unregisterPushEvents() {
        FlashPushEventDispatcher.getInstance().unregister(this)
    }

    /**
     * For type 1 task events, a title change with a non-null title updates the matching row in
     * place and takes precedence over a refresh; otherwise needRefreshHome triggers a full
     * refresh. Type 0 always refreshes, and null or other types are ignored.
     */
    override fun onPushEvent(event: FlashEventWrapper?) {
        if (event?.type == 1) {
            if (event is FlashEventWrapper.TaskEvent) {
                if (event.isTitleChanged() && event.title != null) {
                    val index =
                        dataList.indexOfFirst { itemData -> itemData.uuid == event.task.uuid }
                    if (index >= 0) {
                        val data = dataList[index]
                        data.title = event.title
                        adapter?.notifyItemChanged(index)
                    }
                } else if (event.needRefreshHome()) {
                    FlashLogger.log(TAG, "onPushEvent needRefreshHome")
                    refresh()
                }
            }

        } else if (event?.type == 0) {
            refresh()
        }
    }

    /**
     * Only stores belong; nothing reloads here, so it takes effect on the next load, such as the
     * one setSource starts.
     */
    override fun setBelong(data: String) {
        FlashLogger.log(TAG, "selectBelong belong:$data")
        belongValue = data
    }

    /**
     * Stores the source filter and reloads from the first page with the current belong.
     */
    override fun setSource(value: ArrayList<String>?) {
        FlashLogger.log(TAG, "selectSource source:$value")
        sourceValue = value
        offset = DEFAULT_OFFSET
        requestSeq++
        hasMore = true
        loadFromServer()
        // hasLimit tells the view whether any non-default filter is active. Example: belong
        // "noLimit" with source ["all"] gives false, source ["x"] gives true, and belong other
        // than "noLimit" always gives true.
        var hasLimit = belongValue != DEFAULT_BELONG
            || !(sourceValue.isNullOrEmpty() || sourceValue!!.contains(DEFAULT_SOURCE))
        view?.updateBelongAndSource(hasLimit)
    }

    /**
     * Import callback that closes the loading dialog on either outcome; only success also reports
     * the import success through FlashLogger.
     */
    class LoadingDismissCallback(private val activity: DingtalkBaseActivity?) :
        DDCallback<Void> {
        override fun onSuccess(result: Void?) {
            activity?.dismissLoadingDialog()
            FlashLogger.onImportSuccess(activity)
        }

        override fun onFail(error: ApiError?) {
            activity?.dismissLoadingDialog()
        }
    }

    /**
     * Set only by a non-null getScreenInfo reply and read by showScreenInfoDialog.
     */
    override var screenInfo: GetScreenInfoResponseModel? = null
        private set
    /**
     * Rows on screen, shared with the adapter by index; after the last page it may end with the
     * NO_MORE_UUID sentinel row.
     */
    override val dataList: ArrayList<FlashItemData> = ArrayList()
    /**
     * Changed only through selectScope, which also reloads.
     */
    override var scope = DEFAULT_SCOPE
        private set

    private var sourceValue: ArrayList<String>? = null
    private var selectState = false
    private var loading = false
    /**
     * Generation counter bumped by every reset. Each load captures it, so isStale can recognise
     * replies to requests sent before a reset.
     */
    private var requestSeq = 0
    private var hasMore = true
    private var belongValue = DEFAULT_BELONG
    /**
     * Server cursor kept as a string, where "0" marks the first page and turns on the cache
     * checks.
     */
    private var offset = DEFAULT_OFFSET
    /**
     * Bit set of loaded parts for the more fragment; see markLoaded.
     */
    private var flag = FLAG_LOADED_INIT
    private var screenInfoDialog: DtCommonDialogFragment? = null
    /**
     * Once true, showScreenInfoDialog returns at once for the rest of this presenter's life.
     */
    private var screenInfoShown = false

    private fun createLoadingCallback(activity: DingtalkBaseActivity?): DDCallback<Void> {
        return LoadingDismissCallback(activity)
    }

    private fun isScreenInfoDialogShowing(): Boolean {
        return screenInfoDialog != null
    }

    /**
     * A mismatched seq means a reset happened after the request was sent. The reset's own load was
     * dropped by the loading guard, so loading is cleared and the load starts here before the
     * caller discards the reply. Example: refresh during page 2 bumps seq from 3 to 4, and the
     * page 2 reply carrying 3 starts a first-page load with seq 4.
     */
    private fun isStale(seq: Int): Boolean {
        if (seq == requestSeq) return false
        // The list was reset while this request was in flight; the load skipped then runs now.
        loading = false
        loadFromServer()
        return true
    }

    /**
     * Shows the persisted cache before the first request, so rows appear at once. The
     * default-filter first-page reply then replaces them only when isSameList reports a
     * difference.
     */
    private fun initData() {
        FlashLogger.log(TAG, "initData")
        // 首先清空页面，显示之前的缓存，然后再发起请求，展示页面刷新
        cachedItems = PortalTaskConverter.loadCache()
        if (cachedItems.isNotEmpty()) {
            dataList.clear()
            dataList.addAll(cachedItems)
            view?.showDataListFragment()
        }
        loadFromServer()
    }

    companion object {
        private const val TAG = "FlashHomePresenter"
        private const val PAGE_SIZE = 20
        /**
         * Offsets are strings taken from the server; "0" marks the first page.
         */
        private const val DEFAULT_OFFSET = "0"
        private const val DEFAULT_BELONG = "noLimit"
        private const val DEFAULT_SOURCE = "all"
        private const val SCOPE_CR = "created_and_shared"
        private const val DEFAULT_SCOPE = SCOPE_CR
        // 列表末尾"没有更多"占位项的uuid
        private const val NO_MORE_UUID = "-1"
        /**
         * One bit per part of the more fragment; DONE is 1 or 2 or 4, which is 7.
         */
        private const val FLAG_LOADED_INIT = 0
        private const val FLAG_LOADED_BANNER = 1
        private const val FLAG_LOADED_RIGHTS = 1.shl(1)
        private const val FLAG_LOADED_VOICE_PRINT = 1.shl(2)
        private const val FLAG_LOADED_DONE = FLAG_LOADED_BANNER or FLAG_LOADED_RIGHTS or FLAG_LOADED_VOICE_PRINT

        /**
         * Picks the dark or light icon URL for the current theme and loads it; on success the
         * drawable is set on the row view, and failures are only logged.
         */
        private fun bindIconDrawable(
            item: FlashGuideMenuItemData,
            view: DtDropMenuItemView?
        ) {
            val url = if (ThemeHelper.isDarkMode()) FlashLogger.getImageUrl(item.iconDarkUrl)
            else FlashLogger.getImageUrl(item.iconLightUrl)
            (Doraemon.getArtifact("IMAGE") as ImageMagician).loadImageDrawable(
                url,
                8,
                true,
                null,
                null,
                object : ImageMagician.DrawableLoadCallback {
                    override fun onException(code: String?, desc: String?) {
                        FlashLogger.log(TAG, "load image failed, code: $code, error: $desc")
                    }

                    override fun onSuccess(drawable: Drawable?) {
                        view?.setDrawable(drawable)
                    }
                })
        }

        private const val REQUEST_CODE_FLASH_COMPRESS = 1990 + 1
        private const val ACTION_CHOOSE_PICTURE_FROM_ALBUM =
                "com.workapp.choose.pictire.from.album"
        private const val ACTION_CHOOSE_PICTURE_FROM_ALBUM_CANCEL =
                "com.workapp.choose.picture.from.album.cancel"
        private const val MOZI_TASK_BOARD_TYPE = "-1"
    }
}
