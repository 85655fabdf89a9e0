package com.alibaba.odyssey.datacenter

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.enums.EnumCategoryPath
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.imfeed.local.IMsgFeedsChangeListener
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import com.alibaba.odyssey.sync.OneFeedSyncUpdateModel
import com.alibaba.odyssey.utils.CoroutineUtils
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ConversationItem
import unnamed.Log3
import unnamed.TenantProvider

/**
 * The feed lists of the feed home, per scene, as the feed service last sent them, with what the
 * user did to them since: the cards the user has seen are read, deleted cards leave. Observers hear
 * when a list or its unread count changes. It also keeps the conversations that the chat pages
 * bound to the feed, for the work feed's message items.
 */
object FeedDataCenter {
    private const val TAG = "FeedDataCenter"
    private const val PAGE_SIZE = 10

    private val feedLists = ConcurrentHashMap<EnumFeedScene, List<BaseFeedItemModel>>()
    private val observers = CopyOnWriteArrayList<IFeedDataChangeObserver>()
    private val msgFeedsListeners = CopyOnWriteArrayList<IMsgFeedsChangeListener>()
    private val conversationCallbacks = ConcurrentHashMap<String, IOdysseyCallback>()
    private val feedCache = ConcurrentHashMap<String, ConversationItem>()
    private val rpcService = OdysseyRPCService()

    /** Fetches the scene's list from the feed service and keeps it. */
    suspend fun loadFeeds(scene: EnumFeedScene): List<BaseFeedItemModel> {
        val response = rpcService.fetchRecFeeds(RecFetchFeedsRequest().apply {
            tenantId = TenantProvider.getTenantId()
            filter = scene.getRecFetchFeedsFilter()
            size = PAGE_SIZE
        })
        val items = response.feeds.orEmpty().map { detail ->
            BaseFeedItemModelUtil.fromFeedDetail(detail, response.traceId).apply {
                categoryPath = EnumCategoryPath.MAIN_FEED.path
            }
        }
        setFeedList(scene, items)
        return items
    }

    fun getFeedList(scene: EnumFeedScene): List<BaseFeedItemModel> = feedLists[scene].orEmpty()

    /** The first card of the work feed, if any. */
    fun getFirstFeedItem(): BaseFeedItemModel? = getFeedList(EnumFeedScene.WORK).firstOrNull()

    /** Fetches the scene's list again in the background; force refetches even while it has items. */
    fun fetchNewFeedFromRemote(scene: EnumFeedScene, force: Boolean) {
        if (!force && getFeedList(scene).isNotEmpty()) {
            return
        }
        CoroutineUtils.launchOnIO({
            try {
                loadFeeds(scene)
            } catch (e: Exception) {
                Log3.e(TAG, "fetchNewFeedFromRemote failed: ", e.message)
            }
        })
    }

    /** The feed page came on screen: tells the observers the unread counts as they are now. */
    fun onPageShow() {
        for (scene in EnumFeedScene.values()) {
            notifyUnreadCount(scene)
        }
    }

    /** The user has seen the card: it counts as read from now on. */
    fun consumeFeed(scene: EnumFeedScene, itemId: String) {
        val item = getFeedList(scene).firstOrNull { it.itemId == itemId } ?: return
        if (item.read) {
            return
        }
        item.read = true
        notifyUnreadCount(scene)
    }

    fun deleteFeed(scene: EnumFeedScene, itemId: String?) {
        itemId ?: return
        val list = getFeedList(scene)
        if (list.none { it.itemId == itemId }) {
            return
        }
        setFeedList(scene, list.filter { it.itemId != itemId })
    }

    /** A card changed on the server: its detail is fetched again and replaces it in the list. */
    fun applySyncUpdate(scene: EnumFeedScene, model: OneFeedSyncUpdateModel) {
        val itemId = model.itemId ?: return
        if (getFeedList(scene).none { it.itemId == itemId }) {
            return
        }
        CoroutineUtils.launchOnIO({
            try {
                val detail = rpcService.queryRecFeedDetail(RecFetchFeedDetailRequest().apply {
                    tenantId = TenantProvider.getTenantId()
                    this.itemId = itemId
                })
                val updated = BaseFeedItemModelUtil.fromFeedDetail(detail, null).apply {
                    categoryPath = EnumCategoryPath.MAIN_FEED.path
                }
                setFeedList(scene, getFeedList(scene).map { if (it.itemId == itemId) updated else it })
            } catch (e: Exception) {
                Log3.e(TAG, "applySyncUpdate failed: ", e.message)
            }
        })
    }

    private fun setFeedList(scene: EnumFeedScene, items: List<BaseFeedItemModel>) {
        feedLists[scene] = items
        for (observer in observers) {
            observer.onFeedListChanged(scene)
        }
        notifyUnreadCount(scene)
    }

    private fun notifyUnreadCount(scene: EnumFeedScene) {
        val unread = getFeedList(scene).count {
            !it.read && it.itemType != ItemType.HEADER && it.itemType != ItemType.FOOTER && it.itemType != ItemType.COVER
        }
        for (observer in observers) {
            observer.onUnreadCountChange(scene, unread)
        }
    }

    fun registerObserver(observer: IFeedDataChangeObserver) = addObserver(observer)

    fun unregisterObserver(observer: IFeedDataChangeObserver) = removeObserver(observer)

    fun addObserver(observer: IFeedDataChangeObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun removeObserver(observer: IFeedDataChangeObserver) {
        observers.remove(observer)
    }

    /** A chat page bound its conversation to the feed: it joins the work feed's message items. */
    fun addConversation(cid: String, callback: IOdysseyCallback, notify: Boolean) {
        conversationCallbacks[cid] = callback
        val conversation = IMEngine.getIMService(ConversationService::class.java)?.getConversationFromMemory(cid)
        if (conversation != null) {
            feedCache[cid] = ConversationItem(conversation)
        }
        if (notify) {
            notifyConversationFeeds()
        }
    }

    fun removeConversation(cid: String) {
        conversationCallbacks.remove(cid)
        if (feedCache.remove(cid) != null) {
            notifyConversationFeeds()
        }
    }

    /** The bound conversations, by conversation id. */
    fun getFeedCache(): Map<String, ConversationItem> = feedCache

    /** The conversation of the work feed's message item with this uuid, if it is one. */
    fun getCidByFeedUuid(uuid: String?): String? {
        uuid ?: return null
        val item = getFeedList(EnumFeedScene.WORK).firstOrNull { it.uuid == uuid } as? WebFeedItemModel
        return item?.cid
    }

    fun addMsgFeedsListener(listener: IMsgFeedsChangeListener) {
        if (!msgFeedsListeners.contains(listener)) {
            msgFeedsListeners.add(listener)
        }
    }

    fun removeMsgFeedsListener(listener: IMsgFeedsChangeListener) {
        msgFeedsListeners.remove(listener)
    }

    private fun notifyConversationFeeds() {
        val conversations = ArrayList(feedCache.values)
        for (listener in msgFeedsListeners) {
            listener.onConversationFeedChange(conversations)
        }
    }
}
