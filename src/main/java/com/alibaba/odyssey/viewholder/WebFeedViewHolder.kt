/*
 * Binds a feed card whose content is a pooled OdysseyFeedWebView and ties that page's lifecycle to
 * the card's selection state. setModel returns any previous WebView to webViewPool, obtains one
 * for the new model, attaches it full-size in webContainer, and (re)subscribes to
 * session-list-size, page-visibility and, for one special uuid, feed-change events. Selection
 * callbacks then drive the page: onFirstSelected loads and shows it and records a view,
 * onUnSelected hides it and uploads the viewing duration. onRelease detaches and recycles the
 * WebView and drops all three subscriptions. The holder's state (webView, feedItem, subscriptions)
 * is only valid between setModel and onRelease.
 */
package com.alibaba.odyssey.viewholder

import android.graphics.Color
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.R
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.FeedItemCategoryEnum
import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemWebBinding
import com.alibaba.odyssey.datacenter.FeedDataCenter
import com.alibaba.odyssey.datacenter.IFeedDataChangeObserver
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.utils.UploadBehaviorUtils
import com.alibaba.odyssey.webview.OdysseyFeedWebView
import org.json.JSONObject
import rx.Subscription
import unnamed.BackgroundThreads
import unnamed.BehaviorLogger
import unnamed.CidTracker
import unnamed.DimenUtils
import unnamed.ErrorReporter
import unnamed.EventBus2
import unnamed.FeedChangedEvent
import unnamed.FeedSelectedEvent
import unnamed.JsonUtils
import unnamed.Log3
import unnamed.OdysseyGrayConfig
import unnamed.OdysseyLogger
import unnamed.PageVisibilityChangeEvent
import unnamed.SessionListSizeEvent
import unnamed.WebUrlHelper
import unnamed.WebViewPool

/**
 * 卡片-Web
 */
class WebFeedViewHolder(
    override val parentPageId: String,
    override val pageId: String,
    override val binding: FeedItemWebBinding,
    private val webViewPool: WebViewPool
) :
    BaseFeedViewHolder(parentPageId, pageId, binding), IFeedDataChangeObserver {

    /**
     * WebView attached to webContainer; taken from webViewPool in setModel and handed back on
     * rebind or in onRelease, null otherwise.
     */
    var webView: OdysseyFeedWebView? = null

    /**
     * Each subscription is unsubscribed before being replaced, so one holder keeps at most one
     * listener per event type.
     */
    var pageVisibilitySubscription: Subscription? = null
    var sessionListSizeSubscription: Subscription? = null
    var unimportantChangeSubscription: Subscription? = null

    /**
     * Set only for WebFeedItemModel bindings and cleared in onRelease; isRestCategory and the log
     * lines read it.
     */
    var feedItem: BaseFeedItemModel? = null

    /**
     * Null when no WebView is attached or its theme config is null, which makes
     * updateContainerStyle fall back to a fixed color.
     */
    override fun getColor(): Int? = webView?.getThemeConfig()?.bgColor

    /**
     * Does nothing without a WebView. A reload happens only when the gray switch is on and the
     * page reported an error; the URL is the first content's applyUrl after resolution, or an
     * empty string if resolution gives null.
     */
    fun loadWebPage() {
        webView?.let { webView ->
            if (OdysseyGrayConfig.isReloadWhenWebviewPageError() && webView.isPageError) {
                (feedItem as? WebFeedItemModel)?.payload?.contents?.firstOrNull()?.let { content ->
                    webView.loadUrl(WebUrlHelper.resolveUrl(content.dslTemplateContent?.applyUrl) ?: "")
                }
            }
            webView.markVisibleLoadingStart()
            webView.onResume()
            // 模拟页面可见
            webView.postPageEvent(OdysseyFeedWebView.PageEvent.PAGE_SHOW)
        }
    }

    fun updateContainerStyle() {
        // Top padding reserves room for the session list only when CidTracker is enabled;
        // otherwise the web content starts at the very top.
        val sessionListHeight = if (CidTracker.isEnabled()) {
            DimenUtils.getDimenPx(itemView.context, R.dimen.feed_odyssey_session_list_height)
        } else {
            0
        }

        binding.root.apply {
            // Only the top padding changes; left, right and bottom keep their current values.
            setPadding(paddingLeft, sessionListHeight, paddingRight, paddingBottom)
            // Without a page theme color, black is used when ThemeHelper.k() is true, otherwise
            // the light list background.
            val color = getColor() ?: if (ThemeHelper.k()) Color.BLACK else ContextCompat.getColor(context,
                R.color.feed_list_bg_light)
            binding.root.setBackgroundColor(color)
        }
    }

    override fun setModel(model: BaseFeedItemModel) {
        super.setModel(model)
        logInfo("onBind, id: ${model.itemId}, uuid: ${model.uuid}")

        // Models of other types leave the current WebView and subscriptions as they are.
        if (model is WebFeedItemModel) {
            // 1. 移除老的WebView
            webView?.let { webView ->
                webViewPool.recycle(webView)
                // Recycled and detached before obtaining a new one so the holder never references
                // two WebViews; the field is nulled at once.
                binding.webContainer.removeView(webView)
                this.webView = null
            }

            this.feedItem = model
            // 2. 复用限制 & 移除旧WebView
            val webView = webViewPool.obtain(model)
            webView.parentPageId = parentPageId
            // A pooled WebView may still sit in another container, and Android's addView throws
            // IllegalStateException for a child that already has a parent, so it is detached
            // first; if it is already here, re-adding is skipped.
            if (webView.parent != binding.webContainer) {
                webView.parent?.let {
                    (it as? ViewGroup)?.removeView(webView)
                    logInfo("onBind, id: ${model.itemId}, uuid: ${model.uuid}, rm webView: ${webView.uuid}")
                }
                // Fills the container, anchored to its top and start edges.
                val params =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                binding.webContainer.addView(webView, params)
                webView.setContainerBackgroundColor(
                    if (ThemeHelper.k()) Color.BLACK else ContextCompat.getColor(webView.context, R.color.feed_list_bg_light))
            }

            // 3. 更新
            logInfo("onBind, id: ${model.itemId}, uuid: ${model.uuid}, webView: ${webView.uuid}")
            this.webView = webView
            val holder = this
            // If the holder is already selected when bound, the load is posted to the
            // BackgroundThreads handler instead of running inline.
            if (isSelected) {
                logInfo("onBind isHolderSelected, id: ${model.itemId}, uuid: ${model.uuid}, webView: ${holder.webView?.uuid}")
                BackgroundThreads.handler().post {
                    holder.loadWebPage()
                }
            }
            updateContainerStyle()
            // 处理会话列表尺寸变化事件
            sessionListSizeSubscription?.unsubscribe()
            sessionListSizeSubscription =
                EventBus2.getDefault().observe(SessionListSizeEvent::class.java).subscribe({ _: SessionListSizeEvent ->
                    updateContainerStyle()
                }, { throwable: Throwable ->
                    val error = "UpdateSessionListSizeEvent onError, " + CommonUtils.getStackMsg(throwable)
                    logInfo(error)
                    // Each error handler logs the stack message twice and reports it with code
                    // "-1"; the subscription itself is not re-created.
                    Log3.log("WebFeedViewHolder", error)
                    ErrorReporter.report("WebFeedViewHolder $error", "-1", "")
                })

            // 需要处理 页面可见变化
            pageVisibilitySubscription?.unsubscribe()
            pageVisibilitySubscription =
                EventBus2.getDefault().observe(PageVisibilityChangeEvent::class.java).subscribe({ event: PageVisibilityChangeEvent ->
                    if (!holder.isSelected) {
                        return@subscribe
                    }
                    logInfo(
                        "receive pageVisibilityChangeEvent, event:", JsonUtils.toJsonString(event), "currentParentPageId:",
                        holder.parentPageId, "currentPageId:", holder.pageId
                    )
                    // Both parentPageId and pageId must match, so events about other pages are
                    // ignored.
                    if (event.parentPageId == holder.parentPageId && event.pageId == holder.pageId) {
                        if (event.isShow) {
                            // Resetting selectedTime on each show makes the next duration count
                            // from the latest show.
                            holder.selectedTime = System.currentTimeMillis()
                            holder.webView?.onResume()
                            holder.webView?.postPageEvent(OdysseyFeedWebView.PageEvent.PAGE_SHOW)
                        } else {
                            // 离开 当前页
                            holder.webView?.postPageEvent(OdysseyFeedWebView.PageEvent.PAGE_HIDE)
                            holder.webView?.webViewVisible = false
                            // Example: selectedTime 1000 and now 4500 give 3500 ms; with no
                            // selectedTime the duration is 0.
                            holder.durationMillis =
                                if (holder.selectedTime != null) System.currentTimeMillis() - holder.selectedTime!! else 0L
                            UploadBehaviorUtils.uploadFeedItemBehavior(
                                feedItem, RecBehaviorTypeEnum.VIEW,
                                RecBehaviorData(holder.durationMillis ?: 0L, true)
                            )
                        }
                    }
                }, { throwable: Throwable ->
                    val error = "PageVisibilityChangeEvent onError, " + CommonUtils.getStackMsg(throwable)
                    logInfo(error)
                    Log3.log("WebFeedViewHolder", error)
                    ErrorReporter.report("WebFeedViewHolder $error", "-1", "")
                })

            // 处理不重要分组的变化事件
            unimportantChangeSubscription?.unsubscribe()
            // Only the card with this exact uuid, and only with the gray switch on, re-posts
            // PAGE_SHOW on every FeedChangedEvent while selected.
            if (model.uuid == "im_feed_uuid_unimportant") {
                if (OdysseyGrayConfig.isMoreGroupUpdateEnable()) {
                    unimportantChangeSubscription =
                        EventBus2.getDefault().observe(FeedChangedEvent::class.java).subscribe({ _: FeedChangedEvent ->
                            if (this.isSelected) {
                                this.webView?.postPageEvent(OdysseyFeedWebView.PageEvent.PAGE_SHOW)
                            }
                        }, { throwable: Throwable ->
                            val error = "UnimportantChangeEvent onError, " + CommonUtils.getStackMsg(throwable)
                            logInfo(error)
                            Log3.log("WebFeedViewHolder", error)
                            ErrorReporter.report("WebFeedViewHolder $error", "-1", "")
                        })
                }
            }
        }
    }


    /**
     * Only logs; a reselected card neither reloads nor re-records a view.
     */
    override fun onReselected() {
        super.onReselected()
        logInfo("onReSelected, id: ${feedItem?.itemId}, uuid: ${feedItem?.uuid}, webView: ${webView?.uuid}")
    }

    /**
     * Runs on the first selection: shows the page, broadcasts FeedSelectedEvent when an itemId
     * exists, and uploads a VIEW with duration 0 and flag false, which onUnSelected later pairs
     * with the real duration and flag true.
     */
    override fun onFirstSelected() {
        super.onFirstSelected()
        logInfo("onRealSelected, id: ${feedItem?.itemId}, uuid: ${feedItem?.uuid}, webView: ${webView?.uuid}")
        loadWebPage()
        feedItem?.itemId?.let {
            EventBus2.getDefault().post(FeedSelectedEvent(parentPageId, pageId, it))
        }
        UploadBehaviorUtils.uploadFeedItemBehavior(feedItem, RecBehaviorTypeEnum.VIEW, RecBehaviorData(0, false))
        val params = mutableMapOf<String, String>()
        feedItem?.itemId?.let {
            params["feedid"] = it
        }
        // The params map stays empty when the item has no id.
        BehaviorLogger.logEvent("ding_one_view_work_feed", params)
        // REST-category cards listen to FeedDataCenter so unread counts reach the page;
        // onUnSelected removes the listener.
        if (isRestCategory) {
            FeedDataCenter.addObserver(this)
        }
        feedItem?.itemId?.let {
            // Marks the item consumed in the WORK scene after the view is recorded.
            FeedDataCenter.consumeFeed(EnumFeedScene.WORK, it)
        }
    }

    override fun onRelease() {
        super.onRelease()
        logInfo("onRelease, id: ${feedItem?.itemId}, uuid: ${feedItem?.uuid}, webView: ${webView?.uuid}")
        // Views are removed before the WebView is recycled so the pooled instance has no parent
        // here.
        binding.webContainer.removeAllViews()
        webView?.let {
            webViewPool.recycle(it)
        }
        this.feedItem = null
        this.webView = null
        pageVisibilitySubscription?.unsubscribe()
        pageVisibilitySubscription = null
        sessionListSizeSubscription?.unsubscribe()
        sessionListSizeSubscription = null
        unimportantChangeSubscription?.unsubscribe()
        unimportantChangeSubscription = null
    }

    /**
     * False when no item is bound, since null never equals the REST type.
     */
    val isRestCategory: Boolean get() = feedItem?.categoryId == FeedItemCategoryEnum.REST.type

    /**
     * List changes need no action from this card.
     */
    override fun onFeedListChanged(scene: EnumFeedScene?) {
        // NOOP
    }

    override fun onUnreadCountChange(scene: EnumFeedScene?, unreadCount: Int) {
        logInfo("onUnreadCountChange, scene: $scene, unreadCount: $unreadCount")
        // Sends the count to the page as JSON, e.g. 3 becomes {"total":3}; skipped without a
        // WebView.
        webView?.sendDtMessageToJs("workFeed.update.unread", JSONObject().apply { put("total", unreadCount) })
    }

    /**
     * Mirrors loadWebPage's show: hides the page and marks it invisible before uploading the view.
     */
    override fun onUnSelected() {
        super.onUnSelected()
        logInfo("onUnSelected, id: ${feedItem?.itemId}, uuid: ${feedItem?.uuid}, webView: ${webView?.uuid}")
        // 模拟 页面不可见
        webView?.postPageEvent(OdysseyFeedWebView.PageEvent.PAGE_HIDE)
        webView?.webViewVisible = false
        // In this class durationMillis is set only by the page-hide branch of the visibility
        // subscription; when null, 0 is sent.
        UploadBehaviorUtils.uploadFeedItemBehavior(
            feedItem, RecBehaviorTypeEnum.VIEW,
            RecBehaviorData(durationMillis ?: 0, true)
        )
        if (isRestCategory) {
            FeedDataCenter.removeObserver(this)
        }
    }

    /**
     * Tags every message with the class name and forwards all parts to OdysseyLogger.
     */
    private fun logInfo(vararg messages: String) {
        OdysseyLogger.log("WebFeedViewHolder", *messages)
    }

    companion object
}
