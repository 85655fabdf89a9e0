/*
 * Keeps a chat page's message list in step with its data model and a list adapter. Loads of a
 * page, of earlier or later pages and of the messages around an anchor all run through the data
 * model. Their results replace the adapter's view models and are framed by before/after change
 * notifications. The loading state is kept in the adapter's previous/next "no more" flags, not in
 * this class. Add, remove and update events that arrive while a load runs are queued in
 * `pendingChanges` and replayed in arrival order when `setLoading(false)` ends the load.
 */
package unnamed

import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.load.LoadDirection
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgListDataModel
import com.alibaba.android.dingtalkim.chatv2.plugin.list.interfaces.IChatMsgListDataModel
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.Message
import java.util.LinkedList

class ChatMsgListModel(val msgContext: MsgContext, val pageType: ChatMsgPageType) {

    /**
     * Set only when `threadEnabled` is true at construction, so it stays null otherwise.
     */
    var convThread: ConvThreadHolder? = null

     val viewModelAdapter: MsgListAdapter

     val dataModel: IChatMsgListDataModel

    private var destroyed = false

     /**
      * Read once at construction, so later flag changes do not affect this instance.
      */
     val threadEnabled = FeatureFlags.isVkaGlobalFlagEnabled()

     /**
      * When true, new messages are applied only while the next-side flag is set; otherwise they
      * are skipped without being queued.
      */
     val hasMoreNext = FeatureFlags.isChatV2NewMessageFixEnabled()

     /**
      * Queue of add (kind 0), remove (kind 1) and update (kind 2) events held back during a load;
      * they are drained by `setLoading`.
      */
     val pendingChanges = LinkedList<PendingChange>()

    init {
        val conversation = this.msgContext.conversation
        if (threadEnabled) {
            convThread = ConvThreadUtil.createHolder(conversation)
        }
        this.viewModelAdapter = MsgListAdapter(this.msgContext, this.pageType)
        // Every data operation goes through this asynchronous wrapper, so results arrive later in
        // callbacks rather than from the call.
        this.dataModel = AsyncChatMsgListDataModel(ChatMsgListDataModel(this.msgContext, this.pageType))
    }

    /**
     * Returns the anchor's adapter position when it is already loaded, or -1 when a load was
     * started or refused; in the -1 case the result reaches `callback` later.
     */
    fun loadToAnchor(anchor: Message?, callback: OnDataChangeListener, cancelOld: Boolean, obj: Any?): Int {
        log("loadToAnchor anchor=" + anchor?.messageId() + " cancelOld=" + cancelOld + " obj=" + obj)
        // With `cancelOld` the running load is cancelled first, but `cancelLoad` does nothing, so
        // `isLoading` stays true and the check below still returns -1.
        if (isLoading && cancelOld) {
            log("loadToAnchor cancel")
            cancelLoad()
        }
        if (isLoading || anchor == null) {
            return -1
        }
        // A count of one or less is treated as no data, so a fresh anchor load is made.
        return if (viewModelAdapter.getViewModelCount() > 1) {// 当前已经有数据
            // 先检查数据中时否包含该锚点信息，否则发起请求
            val n = viewModelAdapter.getMessagePosition(anchor)
            Logger.debug("loadToAnchor innerIndex=" + n)
            if (n >= 0) {
                // Reports the found position as a mode-1 change and then completes at once,
                // without a request.
                callback.onDataChange(1, n, obj)
                callback.onLoadComplete(1, null, false)
                n
            } else {
                // Loading must be set before the anchor load, because `loadPageWithAnchor` clears
                // it on null and on completion.
                setLoading(true)
                loadPageWithAnchor(anchor, callback, obj)
                -1
            }
        } else {
            setLoading(true)
            Logger.debug("loadToAnchor , loadPageWitchAnchorIn")
            loadPageWithAnchor(anchor, callback, obj)
            -1
        }
    }

    /**
     * The `trace` label only tags log lines; `isFiltered` lets replayed pending changes skip
     * filtering a second time.
     */
    fun addMessages(list: List<Message>, listener: OnDataChangeListener?, obj: Any?, trace: String, isFiltered: Boolean) {
        // Only the add path asks for the add-specific thread check.
        val filterList = if (!isFiltered) filterMessages(list, true) else list
        if (filterList.isEmpty()) {
            log("onMessageAdded empty")
            return
        }
        val messageInfo = MsgListHelper.instance.formatInfo(filterList)
        // During a load the event is queued with its listener and extra, so nothing is lost; it is
        // re-run with `isFiltered` = true.
        if (isLoading) {
            val pendingChange = PendingChange(0, filterList, listener, obj)
            pendingChanges.add(pendingChange)
            log("onMessageAdded isLoading=true messageInfo=$messageInfo trace=$trace")
            return
        }
        if (hasMoreNext && !isNextLoading()) {
            log("onMessageAdded next has more true")
            return
        }
        log("onMessageAdded messageInfo=$messageInfo trace=$trace")
        dataModel.onNewMessage(filterList, object : ResultCallback3<MutableList<BaseMsgViewModel>>() {
            override fun onRealSuccess(items: MutableList<BaseMsgViewModel>) {
                if (items.isEmpty()) {
                    log("onMessageAdded onRealSuccess data is empty trace=$trace")
                } else {
                    log("onMessageAdded onRealSuccess data size=" + items.size + " trace=" + trace)
                    // Mode 2 marks an add; the new list replaces the adapter's list as a copy.
                    viewModelAdapter.notifyBeforeDataChange(2, obj)
                    viewModelAdapter.setMessageViewModels(items.toList())
                    viewModelAdapter.notifyDataChange(2, -1, obj)
                }
            }

            override fun onRealException(code: String, msg: String) {
                handleRealException(code, msg, 2, obj, "add")
            }
        }, addPosition, "add", isFiltered)
    }

    /**
     * Works like `addMessages`: it filters, queues while loading, and otherwise asks the data
     * model which messages were actually removed.
     */
    fun removeMessages(list: List<Message>, listener: OnDataChangeListener?, obj: Any?, isFiltered: Boolean) {
        val filterList = if (!isFiltered) filterMessages(list) else list
        if (filterList.isEmpty()) {
            log("onMessageRemoved messages is empty")
            return
        }
        if (isLoading) {
            val pc = PendingChange(1, filterList, listener, obj)
            pendingChanges.add(pc)
            log("onMessageRemoved isLoading=true messageInfo=" + MsgListHelper.instance.formatInfo(filterList))
            return
        }
        dataModel.onDeleteMessage(filterList, object : DataCallback<MutableList<Message>> {
            override fun onSuccess(messages: MutableList<Message>?) {
                log("onMessageRemoved onSuccess data size=" + messages?.size)
                // A null result changes nothing in the adapter.
                messages ?: return
                viewModelAdapter.notifyBeforeDataChange(0, obj)
                // The caller's listener is told in step with the adapter, before and after the
                // removal.
                listener?.beforeDataChange(0, obj)
                viewModelAdapter.removeMessages(messages)
                viewModelAdapter.notifyDataChange(0, -1, obj)
                listener?.onDataChange(0, -1, obj)
                viewModelAdapter.checkMessageList(messages, 1, 2)
            }

            override fun onException(code: String?, reason: String?) {
                log("onMessageRemoved onException code=$code reason=$reason")
            }
        }, isFiltered)
    }

    /**
     * Send-status changes are neither queued during a load nor shown here; the data model handles
     * them directly.
     */
    fun updateSendStatus(list: List<Message>) {
        val messages = filterMessages(list)
        if (messages.isEmpty()) {
            return
        }
        dataModel.onMessageSendStatusUpdated(messages)
    }

    /**
     * Follows the add and remove path; the data model returns the rebuilt view models, which
     * replace their counterparts in the adapter.
     */
    fun updateMessages(list: List<Message>, listener: OnDataChangeListener?, obj: Any?, trace: String, isFiltered: Boolean) {
        val filterList = if (!isFiltered) filterMessages(list) else list
        if (filterList.isEmpty()) {
            return
        }
        if (isLoading) {
            val pc = PendingChange(2, filterList, listener, obj)
            pendingChanges.add(pc)
            log("onMessageUpdated trace=$trace isLoading=true messageInfo=" + MsgListHelper.instance.formatInfo(filterList))
            return
        }
        log("onMessageUpdated trace=$trace messageInfo=" + MsgListHelper.instance.formatInfo(filterList))
        dataModel.onUpdateMessage(filterList, object : DataCallback<MutableList<BaseMsgViewModel>> {
            override fun onSuccess(items: MutableList<BaseMsgViewModel>) {
                if (items.isEmpty()) {
                    log("onMessageUpdated trace=$trace onSuccess data is empty")
                } else {
                    log("onMessageUpdated trace=" + trace + " onSuccess data size=" + items.size)
                    viewModelAdapter.notifyBeforeDataChange(0, obj)
                    listener?.beforeDataChange(0, obj)
                    viewModelAdapter.updateViewModels(items)
                    viewModelAdapter.notifyDataChange(0, -1, obj)
                    listener?.onDataChange(0, -1, obj)
                }
            }

            // Errors are ignored, so a failed update leaves the list as it was.
            override fun onException(code: String, msg: String) {

            }
        }, isFiltered)
    }

    /**
     * Later load results check `destroyed` so they do not touch the adapter after release.
     */
    fun destroy() {
        destroyed = true
        dataModel.release()
    }

    /**
     * Writing the adapter's previous-no-more flag is what `isLoading` reads back.
     */
    fun setLoading(b: Boolean) {
        log("setLoading loading=$b")
        viewModelAdapter.setPreviousNoMore(b)
        // Changes queued while the load ran are replayed in order once it ends.
        while (!b && !isLoading && pendingChanges.isNotEmpty()) {
            val pc = pendingChanges.poll()
            when (pc.kind) {
                0 -> addMessages(pc.messages, pc.listener, pc.extra, "pending", true)
                1 -> removeMessages(pc.messages, pc.listener, pc.extra, true)
                2 -> updateMessages(pc.messages, pc.listener, pc.extra, "pending", true)
            }
        }
    }

    /**
     * A message is kept only when it matches this context and page type and also passes the thread
     * check. Input order is kept, and an empty input gives an empty list.
     */
    fun filterMessages(messages: List<Message>, enableAddMsgCheck: Boolean = false): List<Message> {
        val list = ArrayList<Message>()
        messages.forEach {
            if (MsgListHelper.instance.matchesContext(msgContext, pageType, it)
                && ConvThreadHelper.instance.shouldAddMessage(pageType, enableAddMsgCheck, it)) {
                list.add(it)
            }
        }
        return list
    }

    // 加载结果回调，加载不足一页时继续自动加载上一页
    class PreLoadCallback(val param: LoadViewModelParam, val model: ChatMsgListModel, val action: String?, val mode: Int, val autoLoadCount: Int, val autoLoadTimes: Int) : ResultCallback3<LoadResult>() {
        /**
         * Handles the result of a previous or next page load and then may auto-load further
         * previous pages, as the check below shows.
         */
        override fun onRealSuccess(loadResult: LoadResult) {
            // When `loadMessages` has set `loadCallback`, that callback owns the result and no
            // auto-load follows.
            param.loadCallback?.let {
                it.onSuccess(loadResult)
                return
            }

            if (ChatFeatureFlags.isNextLoadCheckEnabled() && param.direction == LoadDirection.Next) {
                if (!loadResult.hasNoMore) {
                    // A next-direction load with more data left sets the next-side flag.
                    model.setAdapterFlag(true)
                }
            }
            val size = model.handleLoadPreResult(loadResult, action)
            model.viewModelAdapter.notifyLoadComplete(mode, action, false)
            // Clearing loading here also replays the changes queued during the load, before any
            // auto-load starts.
            model.setLoading(false)
            // Example with a page size of 20: an earlier count of 3 plus `size` 4 gives 7, which
            // is under 20, and 4 is under 5, so another previous page is loaded with times+1 and
            // count 7.
            val totalAutoLoadCount = autoLoadCount + size
            model.log("handleLoadPreResult loadedViewModelCount=$size autoLoadTimes=$autoLoadTimes autoLoadCount=$autoLoadCount")
            if (totalAutoLoadCount >= model.msgContext.pageConfig.loadMsgPageSize) {
                return // 已经加载满一页了，不再加载后一页了
            }
            // A `size` of -1 (no more, or destroyed) skips the auto-load; a small batch under 5
            // triggers one.
            if (size >= 0 && size < 5) {
                param.autoLoadTimes = autoLoadTimes + 1
                param.autoLoadCount = totalAutoLoadCount
                model.loadPrev(param)
            }
        }

        override fun onRealException(code: String, msg: String) {
            model.handleRealException(code, msg, mode, action, "pre")
        }
    }

    fun loadNext(param: LoadViewModelParam) {
        if (isNextLoading()) {
            return
        }
        loadMessageInternal(param)
    }

    fun loadPrev(param: LoadViewModelParam) {
        loadMessageInternal(param)
    }

    // 返回需要的自动加载条数
    private fun handleLoadPreResult(loadResult: LoadResult, action: Any?): Int {
        if (destroyed) {
            log("handleLoadPreResult onRealSuccess destroyed")
            // A destroyed model returns -1, so no auto-load follows, and leaves the adapter untouched.
            return -1
        }
        val viewModels: MutableList<BaseMsgViewModel> = loadResult.viewModels ?: ArrayList<BaseMsgViewModel>()
        prepareViewModels(viewModels)
        // The result holds the whole list rather than only the new page, so the new items are
        // found by subtraction.
        val viewModelLoadedSize = viewModels.size - viewModelAdapter.getViewModelCount() // 实际加载进来的消息viewModel数量
        log("handleLoadPreResult msgSize=" + loadResult.messageCount + " viewModelCount=" + viewModels.size + " viewModelLoadedSize=" + viewModelLoadedSize)

        // 根据最新的，重新刷新列表
        viewModelAdapter.notifyBeforeDataChange(1, action)
        viewModelAdapter.setMessageViewModels(viewModels)
        viewModelAdapter.notifyDataChange(1, -1, action)

        // A short page means history is used up, and -1 stops the auto-loading.
        return if (loadResult.messageCount < msgContext.pageConfig.loadMsgPageSize) {
            -1 // 消息已经取完了，不再需要自动加载了
        } else if (viewModelLoadedSize < msgContext.pageConfig.loadMsgPageSize) {
            // 判断实际加载的viewModel数是否不足以填充满1页的消息量
            viewModelLoadedSize
        } else -1
    }

    fun prepareViewModels(viewModels: MutableList<BaseMsgViewModel>) {

    }

    /**
     * The code "-100" is reported as a cancel, and any other code as a load error. Either way
     * loading ends, which also replays the queued changes.
     */
    private fun handleRealException(code: String?, msg: String?, mode: Int, action: Any?, trace: String) {
        log("handleRealException code=" + code + " msg=" + msg + " trace=" + trace)
        if (code == "-100") {
            viewModelAdapter.notifyCancel(mode, action)
        } else {
            viewModelAdapter.notifyLoadError(mode, code, msg, action)
        }
        setLoading(false)
    }

    /**
     * The shared entry point for previous and next loads; it builds the request from `param` and
     * the adapter's current count.
     */
    fun loadMessageInternal(param: LoadViewModelParam) {
        log("loadMessageInternal $param")
        if (param.size == 0) {
            return
        }
        val action = param.action
        val autoLoadTimes = param.autoLoadTimes
        val autoLoadCount = param.autoLoadCount

        // A cap on the chain of auto-loads started by `PreLoadCallback`; past 10 the chain stops
        // silently.
        if (autoLoadTimes > 10) { // 防止循环次数太多，这里限制下自动加载次数
            log("loadPre exceed max auto load size")
            return
        }
        val mode = param.mode
        // With no `loadCallback`, this call owns the loading state and the listener.
        // `loadMessages` sets both itself before calling, so the busy check is skipped for it.
        if (param.loadCallback == null) {
            if (isLoading) {
                log("loadPre isLoading")
                return
            }
            setLoading(true)
            viewModelAdapter.addDataChangeListener(ListenerWrapper(viewModelAdapter, param.dataCallback))
            viewModelAdapter.notifyLoadStart(mode, action)
        }
        val preCallback = PreLoadCallback(param, this@ChatMsgListModel, action, mode, autoLoadCount, autoLoadTimes)
        val loadParam = LoadMessageParam.create(param, viewModelAdapter.getViewModelCount(), preCallback)
        loadParam.cursor = param.cursor
        dataModel.loadMessages(loadParam)
    }

    /**
     * Callers set loading before calling, so every exit path here clears it: on a null anchor, on
     * success and, through `handleRealException`, on error.
     */
    fun loadPageWithAnchor(anchor: Message?, listener: OnDataChangeListener?, obj: Any?) {
        log("loadPageWitchAnchorInV3 anchor=" + anchor?.messageId() + " obj=" + obj)
        if (anchor == null) {
            log("loadPageWitchAnchorInV3 anchor is null")
            setLoading(false)
            return
        }
        addDataChangeListener(ListenerWrapper(viewModelAdapter, listener))
        viewModelAdapter.notifyLoadStart(0, obj)
        val callback = object : ResultCallback3<LoadResult>() {
            override fun onRealSuccess(loadResult: LoadResult) {
                val msgViewModels = loadResult.viewModels
                log("loadPageWitchAnchorInV3 onRealSuccess msgViewModels size=" + msgViewModels?.size)
                if (!msgViewModels.isNullOrEmpty()) {
                    viewModelAdapter.setMessageViewModels(msgViewModels)
                    // The position is looked up after the replacement, so the change event can
                    // point the list at the anchor.
                    val position = viewModelAdapter.getMessagePosition(anchor)
                    viewModelAdapter.notifyDataChange(0, position, obj)
                }
                viewModelAdapter.notifyLoadComplete(0, obj, false)
                setLoading(false)
            }

            override fun onRealException(code: String?, msg: String?) {
                handleRealException(code, msg, 0, obj, "anchor")
            }
        }
        dataModel.loadSurroundingMessages(anchor, true, 10, 10, callback)
    }

     /**
      * A full reload: it replaces the list (`clearData`) and routes the result through its own
      * `loadCallback` rather than `PreLoadCallback`'s auto-load.
      */
     fun loadMessages(param: LoadViewModelParam) {
        log("loadMessages $param")
        if (destroyed) {
            log("refresh destroyed")
            return
        }
        viewModelAdapter.setAroundAnchor(false)
        val action = param.action
        setLoading(true)
        viewModelAdapter.addDataChangeListener(ListenerWrapper(viewModelAdapter, param.dataCallback))
        viewModelAdapter.notifyLoadStart(0, action)

        param.loadCallback = object : DataCallback<LoadResult> {
            override fun onSuccess(result: LoadResult) {
                log("loadMessages onSuccess $result")
                // After destroy it only reports completion; the previous-no-more flag is reset
                // directly, so queued changes are not replayed.
                if (destroyed) {
                    viewModelAdapter.setNextNoMore(true)
                    viewModelAdapter.notifyLoadComplete(0, action, false)
                    viewModelAdapter.setPreviousNoMore(false)
                } else {
                    val viewModels: MutableList<BaseMsgViewModel> = result.viewModels ?: ArrayList<BaseMsgViewModel>()
                    if (param.direction == LoadDirection.Prev) {
                        viewModelAdapter.setNextNoMore(true)
                    }
                    viewModelAdapter.notifyBeforeDataChange(0, action)
                    viewModelAdapter.setMessageViewModels(viewModels)
                    viewModelAdapter.notifyDataChange(0, -1, action)
                    val r = viewModelAdapter.hasRecentOtherMessage(viewModels)
                    // Loading stays set and completion is withheld until a result reports
                    // `isCompleted`; a result without it only replaces the list.
                    if (result.isCompleted) {
                        setLoading(false)
                        viewModelAdapter.notifyLoadComplete(0, action, r)
                    }
                }
            }

            override fun onException(code: String?, msg: String?) {
                handleRealException(code, msg, 0, action, "refresh")
            }
        }
        param.clearData = true

        if (param.direction == LoadDirection.Prev) {
            loadPrev(param)
        } else if (param.direction == LoadDirection.Next) {
            // When the next-side flag is already set, the load is reported complete and ended, and
            // `loadNext` below then returns without loading.
            if (isNextLoading()) {
                viewModelAdapter.notifyLoadComplete(0, action, false)
                setLoading(false)
            }
            loadNext(param)
        }
    }

    fun addDataChangeListener(listener: OnDataChangeListener) {
        viewModelAdapter.addDataChangeListener(listener)
    }

    fun cancelLoad() {

    }

    /**
     * Always 0, and it is passed to `onNewMessage` as the add position.
     */
    val addPosition: Long
        get() = 0

     val viewModelCount: Int
        get() = viewModelAdapter.getViewModelCount()

     val lastMessage: Message?
        get() = viewModelAdapter.realBottomMessage

     val viewModels: List<BaseMsgViewModel>?
        get() = viewModelAdapter.getViewModels()

     val hasMore: Boolean
        get() = viewModelAdapter.hasMessages()

    /**
     * Backed by the adapter's previous-side flag, which `setLoading` writes.
     */
    val isLoading: Boolean
        get() = viewModelAdapter.isPreviousNoMore()

    /**
     * Backed by the adapter's next-side flag, which `setAdapterFlag` writes.
     */
    fun isNextLoading() : Boolean {
        return viewModelAdapter.isNextNoMore()
    }

     /**
      * Thread changes update the matching view models in place, with the same before/after
      * notification pairs as `updateMessages`, and they are not queued during loads.
      */
     fun updateConvThreads(list: List<ConvThreadObject>, listener: OnDataChangeListener?, obj: Any?, trace: String) {
        dataModel.onConvThreadUpdated(list, object : DataCallback<MutableList<BaseMsgViewModel>> {
            override fun onSuccess(list: MutableList<BaseMsgViewModel>?) {
                if (list == null || list.isEmpty()) {
                    log("onConvThreadUpdated trace=$trace onSuccess data is empty")
                } else {
                    log("onConvThreadUpdated trace=" + trace + " onSuccess data size=" + list.size)
                    viewModelAdapter.notifyBeforeDataChange(0, obj)
                    listener?.beforeDataChange(0, obj)
                    viewModelAdapter.updateViewModels(list)
                    viewModelAdapter.notifyDataChange(0, -1, obj)
                    listener?.onDataChange(0, -1, obj)
                }
            }

            override fun onException(code: String?, msg: String?) {

            }
        })
    }

     /**
      * Replaces the list with a copy of the refreshed models without before/after notifications; a
      * null result is ignored.
      */
     fun refreshAdapter() {
        dataModel.refreshMessages(object : ResultCallback3<MutableList<BaseMsgViewModel>>() {
            override fun onRealSuccess(objects: MutableList<BaseMsgViewModel>?) {
                objects ?: return
                log("refreshMessageAdapter onRealSuccess data size=" + objects.size)
                viewModelAdapter.setMessageViewModels(objects.toList())
            }

            override fun onRealException(code: String?, msg: String?) {
                log("refreshMessageAdapter onRealException code=$code msg=$msg")
            }
        })
    }

    fun setAdapterFlag(flag: Boolean) {
        viewModelAdapter.setNextNoMore(flag)
    }

     /**
      * Every entry goes to the error log level with one shared tag and the page type as prefix.
      */
     fun log(s: String) {
        Logger.error("ChatMsgListModel", "pageType=" + pageType + " " + s)
    }

    companion object
}
