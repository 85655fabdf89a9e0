/*
 * Shows one conversation's chat message page inside a feed item and ties its life to the feed's
 * bind, select, visibility and release callbacks. setModel reads the conversation id from a
 * WebFeedItemModel and requests a page asynchronously through IMInterface. The success callback
 * attaches the page only if the holder still wants that id and has no page yet. initChatMsgPage
 * then mounts the view and subscribes to visibility and list-size events. Selection hands the page
 * to the fragment and wires the host's OdysseyBottomBar to it. Unselection and release pause,
 * detach and report viewing behavior, with mCid and mChatMsgPage as the shared state every step
 * checks.
 */
package com.alibaba.odyssey.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.FeedItemCategoryEnum
import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemImBinding
import com.alibaba.odyssey.datacenter.FeedDataCenter
import com.alibaba.odyssey.datacenter.IFeedDataChangeObserver
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.utils.UploadBehaviorUtils
import com.alibaba.odyssey.view.OdysseyBottomBar
import com.alibaba.wukong.Callback
import rx.Subscription
import unnamed.AgeVisibilityChangeEvent
import unnamed.ChatParam
import unnamed.CidTracker
import unnamed.ContactFlags
import unnamed.EventBus2
import unnamed.ErrorReporter
import unnamed.FeedDimenRes
import unnamed.FeedItemSelectedEvent
import unnamed.FeedOdysseyRes
import unnamed.FeedStringRes
import unnamed.JsonUtils
import unnamed.LaterTodoUtils
import unnamed.Log3
import unnamed.Logger8
import unnamed.OdysseyGrayConfig
import unnamed.ResourceUtils
import unnamed.SessionListSizeEvent
import unnamed.ToastUtils
import unnamed.WorkFeedTracker
import unnamed.ChatInputHelper

class IMFeedViewHolder(
    override val parentPageId: String,
    override val pageId: String,
    override val binding: FeedItemImBinding,
    private val fragmentDelegate: IFragmentDelegate
) : BaseFeedViewHolder(parentPageId, pageId, binding), IFeedDataChangeObserver {

    /**
     * Set only for WebFeedItemModel binds and cleared in onRelease; behavior uploads and the
     * rest-category check read it.
     */
    private var mCurrentItemModel: BaseFeedItemModel? = null
    /**
     * Conversation the holder currently wants a page for; the async create callback compares
     * against it to drop stale pages, and releaseChatMsgPage nulls it.
     */
    private var mCid: String? = null
    /**
     * Non-null only between initChatMsgPage and releaseChatMsgPage, so every use goes through a
     * safe call.
     */
    private var mChatMsgPage: IChatMsgPage? = null
    private var ageVisibilitySubscription: Subscription? = null
    private var sessionListSizeSubscription: Subscription? = null
    /**
     * Last visibility reported for this page's ids; if already true when a page arrives,
     * initChatMsgPage runs the selection wiring at once, and release resets it.
     */
    private var isVisible: Boolean = false

    /**
     * Fills the page flags and starts an asynchronous create; nothing is stored until onSuccess,
     * so several requests can be in flight when the holder is rebound quickly.
     */
    private fun createChatPage(activity: DingtalkBaseActivity, cid: String) {
        val properties = ContactFlags()
        properties.autoRefresh = true
        properties.badgeCount = backgroundColorRes
        properties.muted = true
        properties.pinned = !OdysseyGrayConfig.isHorizontalScrollEnable()

        val screenWidth = ToastUtils.getScreenWidth(activity)
        properties.offsetX = screenWidth + ToastUtils.dp2px(activity, 54f)
        properties.height = ToastUtils.dp2px(activity, 76f)
        properties.paddingStart = 6
        properties.paddingEnd = 6
        val param = ChatParam(cid, activity, properties)
        IMInterface.getInterfaceImpl()
            .createChatMsgPage(param, object : Callback<IChatMsgPage?> {
                override fun onSuccess(page: IChatMsgPage?) {
                    // A null page leaves the holder without a page until setModel binds a
                    // different conversation id.
                    if (null == page) {
                        logChat("create page success but page is null, cid: $cid")
                        return
                    }
                    // A page for another conversation is ignored and not attached.
                    if (cid != page.conversationId()) {
                        logChat("create page success but cid not match, cid: " + cid + ", pageCid: " + page.conversationId())
                        return
                    }
                    // A page that arrives after the holder moved to another cid, or after a page
                    // was already attached, is released instead of attached.
                    if (cid != mCid || mChatMsgPage != null) {
                        logChat("create page success but holder changed, cid: " + cid + ", mCid: " + mCid)
                        page.release()
                        return
                    }
                    initChatMsgPage(page)
                }

                override fun onProgress(chatMsgPage: IChatMsgPage?, i: Int) {}
                override fun onException(code: String?, msg: String?) {
                    logChat("create page failed, code: $code, reason: $msg, cid: $cid")
                }
            })
    }

    /**
     * Marks the page inactive before it is stored and initialised, so it stays passive until
     * onFirstSelected activates it.
     */
    private fun initChatMsgPage(page: IChatMsgPage) {
        logChat("initChatMsgPage, cid: " + page.conversationId())
        page.setActive(false)
        mChatMsgPage = page
        page.init()
        val pageView = page.view
        if (pageView != null) {
            // A View can have only one parent, and addView throws if the page view is still
            // attached elsewhere, so it is detached first.
            if (pageView.parent != null) {
                (pageView.parent as ViewGroup).removeView(pageView)
            }
            binding.imContainer.addView(pageView)
        }
        binding.imScrollableHost.setNestedScrollableChild(ChatNestedScrollableChild(page))
        // 监听页面可见性变化
        subscribeAgeVisibility()
        // 更新会话列表大小
        updateListPadding()
        // Drops any earlier subscription before subscribing again, so repeated inits do not stack
        // handlers that each update padding.
        sessionListSizeSubscription?.unsubscribe()
        sessionListSizeSubscription = EventBus2.getDefault().toObservable(SessionListSizeEvent::class.java).subscribe({
            updateListPadding()
        }, { throwable ->
            val errorMsg = "UpdateSessionListSizeEvent onError, " + CommonUtils.getStackMsg(throwable)
            logChat(errorMsg)
            Log3.error(TAG, errorMsg)
            ErrorReporter.report("$TAG $errorMsg", "-1", "")
        })

        // Covers a page that arrives after the item became visible, when the selection callback
        // has already run without a page.
        if (isVisible) {
            onChatMsgPageSelected("init")
        }
    }


    /**
     * The bus delivers events for every holder, so handling is limited to the selected item and to
     * events whose parent and page ids match this one.
     */
    private fun subscribeAgeVisibility() {
        ageVisibilitySubscription?.unsubscribe()
        ageVisibilitySubscription = EventBus2.getDefault().toObservable(AgeVisibilityChangeEvent::class.java).subscribe({
            // 只有当前选中item时，才需要处理可见区变化
            if (!isSelected) {
                return@subscribe
            }

            logChat(
                "receive ageVisibilityChangeEvent, event:", JsonUtils.toJson(it),
                "currentParentPageId:", parentPageId, "currentPageId:", pageId
            )
            if (it.parentPageId == parentPageId && it.pageId == pageId) {
                this.isVisible = it.isVisible
                if (it.isVisible) {
                    selectedTime = System.currentTimeMillis()
                    mChatMsgPage?.resume("odyssey_visible")
                    logLifecycle("onVisible")
                } else {
                    mChatMsgPage?.pause()
                    logLifecycle("onPause")
                    // Viewing time is measured from the last show; for example selectedTime 10000
                    // and now 13500 give 3500 ms, and a null start gives 0.
                    durationMillis = if (selectedTime == null) 0 else System.currentTimeMillis() - selectedTime!!
                    UploadBehaviorUtils.uploadFeedItemBehavior(
                        mCurrentItemModel,
                        RecBehaviorTypeEnum.VIEW,
                        RecBehaviorData(durationMillis ?: 0, true)
                    )
                }
            }
        }, { throwable ->
            val errorMsg = "PageVisibilityChangeEvent onError, " + CommonUtils.getStackMsg(throwable)
            logChat(errorMsg)
            Log3.error(TAG, errorMsg)
            ErrorReporter.report("$TAG $errorMsg", "-1", "")
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onChatMsgPageSelected(trace: String) {
        logChat("onChatMsgPageSelected, trace: $trace, page cid: ${mChatMsgPage?.conversationId()}, mCid:$mCid")
        // 给父fragment设置当前page的引用
        fragmentDelegate.setChatMsgPage(mChatMsgPage)
        // 获取宿主的输入区组件
        val feedHost = fragmentDelegate.feedHost
        val bottomBar = feedHost?.bottomBar
        val odysseyBottomBar = if (bottomBar is OdysseyBottomBar) bottomBar else null
        // 宿主没有设置输入区或者设置的输入区不是 OdysseyBottomBar 类型
        if (odysseyBottomBar == null) {
            return
        }
        // 取消点击事件
        odysseyBottomBar.setActionClickListener(null)
        // 取消触摸事件
        odysseyBottomBar.setActionTouchListener(null)
        // 宿主设置的输入区是 OdysseyBottomBar 类型
        mChatMsgPage?.run {
            // Both listeners capture this page's inputDelegate, so they must be replaced whenever
            // the selected page changes.
            setInputCallback(ChatInputCallback(feedHost, this@IMFeedViewHolder))
            inputDelegate?.run {
                if (OdysseyGrayConfig.isImNativeInputEnable()) {
                    // 开关打开恢复点击回调
                    odysseyBottomBar.setActionClickListener(View.OnClickListener {
                        ChatInputHelper.onActionClick(hostActivity)
                        openInputPanel()
                    })
                }
                // 直接调用输入区提供的语音输入方法
                odysseyBottomBar.setActionTouchListener(View.OnTouchListener { v, event ->
                    startVoiceInput(v, event) ?: false
                })
            } ?: run {
                logChat("inputDelegate is null, cid: ${mChatMsgPage?.conversationId()}")
            }
        }
    }

    /**
     * Clearing mCid makes any create callback still pending release its page instead of attaching
     * it, and resetting isVisible stops a new page from wiring selection on init.
     */
    private fun releaseChatMsgPage() {
        binding.imContainer.removeAllViews()
        mChatMsgPage?.release()
        mChatMsgPage = null
        mCid = null
        isVisible = false

    }

    /**
     * Bottom padding is the margin alone, or margin plus list height when CidTracker is enabled;
     * with a 12 px margin and a 100 px list that is 112 versus 12.
     */
    private fun updateListPadding() {
        // 开关打开时额外留出会话列表高度
        val pagePaddingBottom = if (CidTracker.isEnabled()) {
            ResourceUtils.getDimensionPixelSize(itemView.context, FeedOdysseyRes.feed_odyssey_session_list_margin_top) +
                    ResourceUtils.getDimensionPixelSize(itemView.context, FeedOdysseyRes.feed_odyssey_session_list_height)
        } else {
            ResourceUtils.getDimensionPixelSize(itemView.context, FeedOdysseyRes.feed_odyssey_session_list_margin_top)
        }
        // Null arguments are passed for the other three padding sides.
        mChatMsgPage?.updatePagePadding(null, pagePaddingBottom, null, null)
    }

    /**
     * Non-web models change nothing here; rebinding the same conversation keeps the existing page
     * and only swaps the model.
     */
    override fun setModel(model: BaseFeedItemModel) {
        super.setModel(model)
        logChat("onBind, id: " + model.itemId + ", uuid: " + model.uuid)
        if (model is WebFeedItemModel) {
            mCurrentItemModel = model
            if (mChatMsgPage?.conversationId() == model.cid) {
                return
            }

            // 释放掉上一个chat对话框的资源
            releaseChatMsgPage()
            mCurrentItemModel = model
            mCid = model.cid
            // With an empty or null id the holder stays without a page, and mCid keeps that value.
            if (mCid.isNullOrEmpty()) {
                logChat("onBind cid is null")
                return
            }

            val activity = hostActivity
            // The page needs a DingtalkBaseActivity, so a container with any other context gets no
            // page.
            if (activity == null) {
                logChat("onBind activity is null")
                return
            }
            createChatPage(activity, mCid!!)
        }
    }

    override fun onReselected() {
        super.onReselected()
        logLifecycle("onReSelected, page cid: ${mChatMsgPage?.conversationId()}, mCid:$mCid")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFirstSelected() {
        super.onFirstSelected()
        logLifecycle("onRealSelected, page cid: ${mChatMsgPage?.conversationId()}, mCid:$mCid")
        mChatMsgPage?.resume("odyssey_real_selected")
        mChatMsgPage?.setActive(true)
        onChatMsgPageSelected("realSelected")

        mCurrentItemModel?.itemId?.let {
            EventBus2.getDefault().post(FeedItemSelectedEvent(parentPageId, pageId, it))
        }

        // 上报浏览行为
        UploadBehaviorUtils.uploadFeedItemBehavior(
            mCurrentItemModel,
            RecBehaviorTypeEnum.VIEW,
            RecBehaviorData(0, false)
        )

        // 埋点上报
        val args = mutableMapOf<String, String>()
        mCurrentItemModel?.itemId?.let {
            args["feedid"] = it
        }
        WorkFeedTracker.trackEvent("ding_one_view_work_feed", args)
        // 休息类 feed 监听数据变化
        if (isRestCategory) {
            FeedDataCenter.addObserver(this)
        }
        mCurrentItemModel?.itemId?.let {
            FeedDataCenter.consumeFeed(EnumFeedScene.WORK, it)
        }
    }

    /**
     * Pauses before releasing, then drops both bus subscriptions that initChatMsgPage creates, so
     * a released holder reacts to no further events.
     */
    override fun onRelease() {
        super.onRelease()
        logLifecycle(
            "onRelease, id: ${mCurrentItemModel?.itemId}, uuid: ${mCurrentItemModel?.uuid}, chatPage: ${mChatMsgPage?.hashCode()}, page cid: ${mChatMsgPage?.conversationId()}, mCid:$mCid"
        )
        mChatMsgPage?.pause()
        releaseChatMsgPage()
        mCurrentItemModel = null
        ageVisibilitySubscription?.unsubscribe()
        ageVisibilitySubscription = null
        sessionListSizeSubscription?.unsubscribe()
        sessionListSizeSubscription = null
    }

    override fun onUnSelected() {
        super.onUnSelected()
        logLifecycle("unSelected, page cid: ${mChatMsgPage?.conversationId()}, mCid:$mCid")
        // 清除宿主持有的page引用
        fragmentDelegate.setChatMsgPage(null)
        mChatMsgPage?.pause()
        mChatMsgPage?.setActive(false)
        // 关闭输入区的面板
        val inputDelegate = mChatMsgPage?.inputDelegate
        inputDelegate?.closeInputPanel()
        // 如果输入区有草稿，写入一条稍后再办（开关控制）
        if (inputDelegate?.hasInputContent() == true) {
            if (OdysseyGrayConfig.isConvWithDraftLaterTodoEnable()) {
                LaterTodoUtils.addLaterTodo(hostActivity, mCid, ResourceUtils.getString(hostActivity, FeedStringRes.dt_ding_one_im_later_todo_draft_success))
            }
        }
        // Reports whatever durationMillis the last hide computed, or 0 when none was computed.
        UploadBehaviorUtils.uploadFeedItemBehavior(
            mCurrentItemModel,
            RecBehaviorTypeEnum.VIEW,
            RecBehaviorData(durationMillis ?: 0, true)
        )

        if (isRestCategory) {
            FeedDataCenter.removeObserver(this)
        }
    }


    /**
     * Null when the container's context is not a DingtalkBaseActivity.
     */
    private val hostActivity: DingtalkBaseActivity?
        get() {
            val context = binding.imContainer.getContext()
            return if (context is DingtalkBaseActivity) context else null
        }

    /**
     * This value is both passed as the page's badgeCount flag and resolved as a color in getColor.
     */
    private val backgroundColorRes: Int
        get() = FeedDimenRes.ui_common_bg_color

    override fun getColor(): Int? {
        return ContextCompat.getColor(binding.getRoot().getContext(), backgroundColorRes)
    }

    /**
     * 判断是否是休息feed
     */
    private val isRestCategory: Boolean
        get() = mCurrentItemModel?.categoryId == FeedItemCategoryEnum.REST.type

    /**
     * List changes need no handling; only unread counts are logged.
     */
    override fun onFeedListChanged(scene: EnumFeedScene?) {
    }

    override fun onUnreadCountChange(scene: EnumFeedScene?, count: Int) {
        logChat("onUnreadCountChange, scene: $scene, unreadCount: $count")
    }

    /**
     * Passes all parts to Logger8 under the holder's tag; logLifecycle uses a separate tag with a
     * lifecycle suffix.
     */
    private fun logChat(vararg messages: String) {
        Logger8.log(TAG, *messages)
    }

    private fun logLifecycle(msg: String) {
        Logger8.log("${TAG}_lifecycle", msg)
    }

    companion object {
        private const val TAG = "IMFeedViewHolderTAG"
    }
}
