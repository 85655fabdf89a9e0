/*
 * Reads and rewrites one page type's message list held by a ChatMsgListViewModel taken from the
 * context's ViewModelStoreOwner. Every adapter built with the same owner gets the same view model,
 * and each passes its own pageType on every call. Edits copy the current list, change the copy and
 * write it back through setMessages. The adapter also keeps paging flags and sends load and
 * data-change events to its registered listeners. Several mutators first call checkMainThread,
 * which throws only off the main thread and only when the debug flag is on.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.listener.OnDataChangeListenerOwner
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgListViewModel
import com.alibaba.wukong.im.Message
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class MsgListAdapter(msgContext: MsgContext, pageType: ChatMsgPageType) : OnDataChangeListenerOwner {
    private val viewModel: ChatMsgListViewModel
    /**
     * Created on the first add; while it is null every notify method returns at once.
     * CopyOnWriteArrayList lets a listener remove itself during dispatch without a
     * ConcurrentModificationException.
     */
    private var dataChangeListeners: MutableList<OnDataChangeListener>? = null
    val pageType: ChatMsgPageType
    private var aroundAnchor = false
    private var previousNoMore = false
    private var nextNoMore = false

    @Suppress("unused")
    private val pendingItems: MutableList<CoroutineJob<*>> = ArrayList()

    override fun addDataChangeListener(listener: OnDataChangeListener?) {
        if (null == listener) {
            return
        }
        checkMainThread()
        if (null == dataChangeListeners) {
            dataChangeListeners = CopyOnWriteArrayList<OnDataChangeListener>()
        }
        // Removing before adding keeps each listener registered once, and moves a re-added
        // listener to the end so it is notified last.
        dataChangeListeners?.remove(listener)
        dataChangeListeners?.add(listener)
    }

    override fun removeDataChangeListener(listener: OnDataChangeListener) {
        checkMainThread()
        dataChangeListeners?.remove(listener)
    }

    fun getViewModels(): List<BaseMsgViewModel>? {
        return viewModel.getMessages(pageType)
    }

    fun getViewModelCount(): Int {
        return viewModel.getMessageCount(pageType)
    }

    fun hasMessages(): Boolean {
        return viewModel.hasMessages(pageType)
    }

    fun getMessagePosition(message: Message?): Int {
        return viewModel.indexOfMessage(pageType, message)
    }

    /**
     * Null when the list is null or empty; otherwise the message of the last view model, which may
     * itself be null.
     */
    val realBottomMessage: Message?
        get() {
            val messages = viewModel.getMessages(pageType)
            if (null == messages || messages.isEmpty()) {
                return null
            }
            val bottom = messages[messages.size - 1]
            logState("getRealBottomMessage bottom=$bottom")
            return bottom.message
        }

    fun isPreviousNoMore(): Boolean {
        return previousNoMore
    }

    fun isNextNoMore(): Boolean {
        return nextNoMore
    }

    fun setMessageViewModels(viewModels: List<BaseMsgViewModel>) {
        checkMainThread()
        viewModel.setMessages(pageType, viewModels)
    }

    fun checkMessageList(messageList: List<Message>, limit: Int, skip: Int) {
    }

    fun updateViewModels(updatedViewModels: List<BaseMsgViewModel>) {
        checkMainThread()
        // With no list stored for this page type, all updates are dropped.
        val current = viewModel.getMessages(pageType) ?: return
        // The copy is edited and then stored with a single setMessages call.
        val currentModels: MutableList<BaseMsgViewModel> = ArrayList<BaseMsgViewModel>()
        currentModels.addAll(current)
        var isDataChanged = false
        for (updated in updatedViewModels) {
            val index = indexOfMessage(updated.message, currentModels)
            if (index < 0) {
                continue
            }
            // A model the helper reports as thread-viewable is removed from the list instead of
            // replacing the old entry.
            if (ConvThreadHelper.instance.isThreadViewable(updated)) {
                currentModels.removeAt(index)
            } else {
                currentModels[index] = updated
            }
            isDataChanged = true
        }
        logState("updateData updated=$isDataChanged")
        // Updates that match nothing leave the stored list untouched.
        if (isDataChanged) {
            viewModel.setMessages(pageType, currentModels)
        }
    }

    fun removeMessages(removedMsgs: List<Message>) {
        // An empty input returns before the main-thread check.
        if (removedMsgs.isEmpty()) {
            return
        }
        checkMainThread()
        val currentModels = viewModel.getMessages(pageType)
        val models: MutableList<BaseMsgViewModel> = ArrayList<BaseMsgViewModel>()
        // A null current list counts as empty, so an empty list is still stored.
        if (null != currentModels) {
            models.addAll(currentModels)
        }
        removeFromViewModels(removedMsgs, models)
        viewModel.setMessages(pageType, models)
    }

    private fun removeFromViewModels(r: List<Message>, models: MutableList<BaseMsgViewModel>) {
        // Each message removes only its first match, so a message present twice in models stays
        // once.
        for (msg in r) {
            val index = indexOfMessage(msg, models)
            if (index < 0) {
                continue
            }
            models.removeAt(index)
        }
    }

    /**
     * Linear scan that compares with ==, so Message.equals decides matches; a null message matches
     * a model whose message is null, and -1 means no match.
     */
    private fun indexOfMessage(message: Message?, models: List<BaseMsgViewModel>): Int {
        val size = models.size
        var model: BaseMsgViewModel
        for (i in 0 until size) {
            model = models[i]
            if (model.message == message) {
                return i
            }
        }
        return -1
    }

    // Whether a message from another user arrived within the last minute (index 0 is not checked)
    fun hasRecentOtherMessage(messageObjects: List<BaseMsgViewModel>?): Boolean {
        messageObjects ?: return false
        // Walks from the newest index down to 1 and returns on the first hit.
        for (i in messageObjects.size - 1 downTo 1) {
            val message = messageObjects[i].message ?: continue
            // Messages sent by the current account are skipped.
            if (message.senderId() == AppContextHolder.getInstance().currentAccount().currentUid) {
                continue
            }
            val currentTime = System.currentTimeMillis()
            // Example: a message created 30,000 ms ago gives true; one 60,000 ms or more old, or
            // one with createdAt in the future, fails and the scan goes on.
            if (currentTime > message.createdAt() && currentTime - message.createdAt() < 1 * 60 * 1000) {
                return true
            }
        }
        return false
    }

    fun setAroundAnchor(aroundAnchor: Boolean) {
        checkMainThread()
        this.aroundAnchor = aroundAnchor
    }

    fun setPreviousNoMore(moreMore: Boolean) {
        checkMainThread()
        previousNoMore = moreMore
    }

    fun setNextNoMore(moreMore: Boolean) {
        // Unlike the other setters, this one does no main-thread check, and an unchanged value
        // returns early so only real changes are logged.
        if (nextNoMore == moreMore) {
            return
        }
        nextNoMore = moreMore
        logState("setNextNoMore isNextNoMore=$moreMore")
    }

    fun checkMainThread() {
        // On the main looper the check passes; elsewhere it throws only when DebugFlags enables it
        // and otherwise lets the caller continue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return
        }
        if (DebugFlags.isMainThreadCheckEnabled()) {
            throw IllegalStateException("not in main thread")
        }
    }

    fun notifyLoadStart(source: Int, message: Any?) {
        // Only this notifier checks the thread; the others run on whatever thread calls them.
        checkMainThread()
        if (null == dataChangeListeners) {
            return
        }
        if (!dataChangeListeners!!.isEmpty()) {
            for (listener in dataChangeListeners!!) {
                listener.onLoadStart(source, message)
            }
        }
    }

    fun notifyBeforeDataChange(source: Int, message: Any?) {
        // Listeners are called synchronously in registration order; an exception from one stops
        // the others from being called.
        if (null == dataChangeListeners) {
            return
        }
        val size = dataChangeListeners!!.size
        if (size > 0) {
            for (listener in dataChangeListeners!!) {
                listener.beforeDataChange(source, message)
            }
        }
    }

    fun notifyDataChange(source: Int, direction: Int, message: Any?) {
        if (null == dataChangeListeners) {
            return
        }
        val size = dataChangeListeners!!.size
        if (size > 0) {
            for (listener in dataChangeListeners!!) {
                listener.onDataChange(source, direction, message)
            }
        }
    }

    fun notifyCancel(source: Int, message: Any?) {
        if (null == dataChangeListeners) {
            return
        }
        val size = dataChangeListeners!!.size
        if (size > 0) {
            for (listener in dataChangeListeners!!) {
                listener.onCancel(source, message)
            }
        }
    }

    fun notifyLoadComplete(source: Int, message: Any?, isHasMoreMessage: Boolean) {
        if (null == dataChangeListeners) {
            return
        }
        val size = dataChangeListeners!!.size
        if (size > 0) {
            for (listener in dataChangeListeners!!) {
                listener.onLoadComplete(source, message, isHasMoreMessage)
            }
        }
    }

    fun notifyLoadError(source: Int, functionId: String?, errorCode: String?, message: Any?) {
        if (null == dataChangeListeners) {
            return
        }
        val size = dataChangeListeners!!.size
        if (size > 0) {
            for (listener in dataChangeListeners!!) {
                listener.onLoadError(source, functionId, errorCode, message)
            }
        }
    }

    fun logState(msg: String?) {
        // Logs at error level under a fixed tag, with the page type as prefix.
        Logger.e("ChatMsgListUIModel", "pageType=$pageType $msg")
    }

    init {
        // ViewModelProvider returns the instance already held by the store owner if there is one,
        // so the message lists outlive this adapter.
        viewModel = ViewModelProvider(msgContext.viewModelStoreOwner)
            .get(ChatMsgListViewModel::class.java)
        this.pageType = pageType
    }

    companion object
}
