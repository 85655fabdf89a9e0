/*
 * Binds a chat-list cell that folds several messages into one card, and handles taps on that card.
 * bindViews must run first, because it finds every view and wires the listeners.
 * bindCombinedViewModel then chooses a view state. If no live messages remain but some were
 * recalled, it shows recall text. Otherwise it renders the live list, optionally after a real-time
 * combine animation whose listener finishes the render. Taps on the sender grid cache the
 * messages, preload a page into a JSON payload that is published to a light-app channel, and open
 * the combined-message page. Subclasses supply text rendering, card styling, the click animator
 * and the send listener.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.animator.BaseConsecutiveClickAnimator
import com.alibaba.android.dingtalkim.adapters.combinedholder.duptext.animator.RightToLeftAnimator
import com.alibaba.android.dingtalkim.adapters.combinedholder.sendergrid.RealTimeCombineAnimatorView
import com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.CombinedMsgSenderGridView
import com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder.CombinedMsgSenderAdapter
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.base.model.DtMessageModel
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import unnamed.ConversationUtils
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message
import unnamed.AbSwitches
import unnamed.BaseMsgContent
import unnamed.BubbleDrawables
import unnamed.ChatMessageWrapper
import unnamed.ChatNavigator
import unnamed.ClickTracker
import unnamed.CollectionUtils2
import unnamed.CollectionUtils4
import unnamed.CombinedMsgPreloader
import unnamed.CombinedMsgSenderViewModel
import unnamed.BaseGridListener
import unnamed.EmptyLists
import unnamed.FeatureFlags
import unnamed.GridListener
import unnamed.IdRes5
import unnamed.JsonUtils
import unnamed.LayoutRes3
import unnamed.LinkMovement
import unnamed.ListUtils2
import unnamed.Logger
import unnamed.MessagePageResult
import unnamed.RecallTextRenderer
import unnamed.ResourceUtils
import unnamed.StringRes6
import unnamed.ToastUtils
import unnamed.UiDimens
import unnamed.ViewHolderInitParam

abstract class BaseCombinedGridRVViewHolder : BaseCombinedMsgRVViewHolder {

    /**
     * View fields are assigned in bindViews; they are nullable, so each later ?. call skips a view
     * the layout did not provide.
     */
    var combinedCardView: FrameLayout? = null
    var plusOneView: View? = null
    var plusOneButton: TextView? = null
    private var combineAnimatorView: RealTimeCombineAnimatorView? = null
    var dupTextView: TextView? = null
    var recallTextView: TextView? = null
    var senderLayout: LinearLayout? = null
    var senderGridView: CombinedMsgSenderGridView? = null
    /**
     * Last content passed to bindCombinedViewModel; updateSenderGrid reads its sender data on
     * every render.
     */
    private var viewModel: BaseMsgContent? = null

    /**
     * Bridges the grid and plus-one clicks to this holder. The send count comes from the sender
     * grid, or is 0 with no grid. The model is the holder's current combinedModel, and the send
     * listener and click animator go to the subclass hooks.
     */
    val gridListener: GridListener = object : BaseGridListener() {
        override fun getMySendCount(): Int {
            return senderGridView?.mySendCount ?: 0
        }

        override fun getCombinedModel(): ChatMessageWrapper? {
            return this@BaseCombinedGridRVViewHolder.combinedModel
        }

        override fun setSendListener(listener: ChatMessageSender.ChatSenderListener) {
            this@BaseCombinedGridRVViewHolder.setSendListener(listener)
        }

        override fun getClickAnimator(): BaseConsecutiveClickAnimator? {
            return createClickAnimator()
        }
    }

    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)

    /**
     * super runs first so combinedModel and combinedMessages reflect the new content before the
     * checks below.
     */
    override fun bindCombinedViewModel(viewModel: BaseMsgContent) {
        super.bindCombinedViewModel(viewModel)
        this.viewModel = viewModel

        val combinedModel = this@BaseCombinedGridRVViewHolder.combinedModel
        // Returning here leaves every visibility exactly as the previous bind set it.
        if (combinedModel == null || CollectionUtils2.isEmpty(combinedMessages)) {
            return
        }
        val combinedMsgList = getCombinedMsgList()
        val recalledMsgList = combinedModel.getRecalledMessageList()
        // No live messages: the card becomes recall text, unless nothing was recalled either, in
        // which case only a log line is written.
        if (CollectionUtils4.isEmpty(combinedMsgList)) {
            if (CollectionUtils4.isEmpty(recalledMsgList)) {
                Logger.log(TAG, "recalledMsgList is empty")
                return
            }
            senderLayout?.visibility = View.GONE
            recallTextView?.visibility = View.VISIBLE
            // Long click follows a feature flag in the recall state, while the live state at 121
            // always enables it.
            combinedCardView?.isLongClickable = FeatureFlags.isSysMsgDeleteVocFixEnabled()
            // The text arrives through the callback; on failure the view falls back to the generic
            // recalled string and logs the error code and reason.
            RecallTextRenderer.loadRecallText(conversation, recalledMsgList!!, object : Callback<String> {
                override fun onException(errorCode: String?, reason: String?) {
                    recallTextView?.text = ResourceUtils.getString(
                        StringRes6.dt_common_msg_has_recalled)
                    Logger.logParts(TAG, "displayItemView failed, code=", errorCode, ",reason=",
                            reason)
                }

                override fun onSuccess(text: String?) {
                    recallTextView?.text = text
                }

                override fun onProgress(text: String?, progress: Int) {}
            })
        } else {
            recallTextView?.visibility = View.GONE
            senderLayout?.visibility = View.VISIBLE
            combinedCardView?.isLongClickable = true
            when {
                // The animated path needs both the animator view and the A/B switch, which is read
                // once at 387.
                null != combineAnimatorView && IS_REAL_TIME_ENABLED -> {
                    // Extra holding messages still waiting to be merged in by the animation; when
                    // it is empty the list renders directly.
                    val msgIdList: List<Message>? = combinedModel.getExtra(REAL_TIME_COMB_ANIM_MSG_LIST)
                    if (CollectionUtils4.isEmpty(msgIdList)) {
                        renderCombinedList(combinedMsgList)
                    } else {
                        // Example: live [a, b, c] with pending [c] renders [a, b] now, and c
                        // appears when the animation ends. If pending covers every message, the
                        // card is hidden instead.
                        val onAnimationMsgs: MutableList<Message>? = combinedMsgList?.toMutableList()
                        onAnimationMsgs?.removeAll(msgIdList!!)
                        if (CollectionUtils4.isEmpty(onAnimationMsgs)) {
                            // 这条消息播放动画时会有一个闪烁
                            // 设置gone, 等待动画播放结束再显示
                            combinedCardView?.visibility = View.GONE
                        } else {
                            renderCombinedList(onAnimationMsgs)
                        }
                        combineAnimatorView?.visibility = View.VISIBLE
                        // The listener keeps the model so it can clear the pending extra, and
                        // keeps the holder so it can finish the render.
                        val animationListener = CombineAnimationListener(combinedModel, this)
                        // start the combine animation with its listener
                        combineAnimatorView?.playAnimation(msgIdList!!, position, animationListener)
                    }
                }
                else -> renderCombinedList(combinedMsgList)
            }
        }
    }

    /**
     * The start clears the pending list, so a rebind while the animation runs takes the direct
     * render path instead of replaying. The end scales the card in if it was hidden, hides the
     * animator and renders the full list.
     */
    class CombineAnimationListener(private val combinedModel: ChatMessageWrapper?,
                                   private val holder: BaseCombinedGridRVViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // now all animation finished, update combineMsg to show message content
            val cardView = holder.combinedCardView
            cardView?.let {
                if (it.visibility != View.VISIBLE) {
                    holder.showWithScaleAnimation(it)
                }
            }
            holder.combineAnimatorView?.visibility = View.GONE
            // Reads the list again from the model rather than reusing the trimmed list, so the
            // messages held back at 128 now appear.
            holder.renderCombinedList(holder.getCombinedMsgList())
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // clear the pending animation message list
            combinedModel?.putExtra(REAL_TIME_COMB_ANIM_MSG_LIST, null)
        }

    }

    /**
     * Shared by the direct path and the post-animation path. It forces the card visible, then
     * calls the three render steps in a fixed order.
     */
    fun renderCombinedList(combinedMsgList: List<Message>?) {
        combinedCardView?.visibility = View.VISIBLE
        // 渲染图文列表
        renderTextMessages(combinedMsgList)
        // 渲染发消息表情
        updateSenderGrid(combinedMsgList)
        // 控制卡片样式
        updateCardContent(combinedMsgList)
    }

    private fun updateSenderGrid(combinedMsgList: List<Message>?) {
        // The width is set before bindData so the grid lays out against the current container
        // size.
        senderGridView?.totalWidth = totalWidth
        senderGridView?.bindData(viewModel?.getSenderData(), combinedMsgList,
                conversation)
    }

    /**
     * Width available to the sender grid: the list container's measured width minus two
     * UiDimens.DP_PX_05. It is 0 without a container. Example: a 600 px container gives 600 minus
     * twice DP_PX_05.
     */
    private val totalWidth: Int
        get() {
            val container = listContainer ?: return 0
            var containerWidth = container.measuredWidth
            // Before first layout the measured width is 0; measure(0, 0) passes UNSPECIFIED specs
            // so the container reports its natural width.
            if (containerWidth == 0) {
                container.measure(0, 0)
                containerWidth = container.measuredWidth
            }
            return containerWidth - 2 * UiDimens.DP_PX_05
        }

    /**
     * Stamps preloadStart and asks listMessages for this conversation from beginTime, passing 0
     * and 20. PreloadCallback later completes and publishes the same JSON object.
     */
    private fun preloadMessages(beginTime: Long) {
        val cid = conversation.conversationId()

        val preloadData = JSONObject()
        preloadData["preloadStart"] = System.currentTimeMillis()

        IMInterface.getInstance().listMessages(cid, beginTime, 0, 20, PreloadCallback(cid, preloadData, this))
    }

    /**
     * A null payload is dropped; otherwise the payload goes out as the preload event on the unique
     * channel for the given key.
     */
    private fun publishPreloadData(cid: String?, preloadData: JSONObject?) {
        preloadData ?: return
        val channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(cid)
        channel.publish(JS_PUBLISH_EVENT_PRELOAD_DT_COMBO_MSG, true, preloadData)
    }

    /**
     * Turns a loaded page into the preload payload. Messages that toMessageModel maps to null are
     * skipped. An empty page, empty JSON, a progress update or an exception publishes nothing.
     */
    private class PreloadCallback(
            private val conversationId: String,
            private val preloadData: JSONObject,
            private val holder: BaseCombinedGridRVViewHolder) : Callback<MessagePageResult> {

        override fun onSuccess(result: MessagePageResult?) {
            result ?: return

            val messages: List<Message>? = result.messages
            if (CollectionUtils4.isEmpty(messages)) return

            val list = ArrayList<DtMessageModel>(messages?.size ?: 0)
            for (message in messages!!) {
                val model = IMInterface.getInstance().toMessageModel(message, conversationId)
                model?.let {
                    list.add(it)
                }
            }

            // json 序列化后的数据
            val json = JsonUtils.toJsonString(list)
            if (TextUtils.isEmpty(json)) return

            // preloadEnd minus preloadStart gives the load time; the paging fields let the
            // receiver continue from nextCursor.
            preloadData["preloadEnd"] = System.currentTimeMillis()
            preloadData["msgs"] = json
            preloadData["hasMore"] = result.hasMore
            preloadData["nextCursor"] = result.nextCursor

            // The channel is looked up with the fixed key "comboMsg", not with conversationId.
            holder.publishPreloadData("comboMsg", preloadData)
        }

        override fun onProgress(result: MessagePageResult?, progress: Int) {
        }

        override fun onException(code: String?, reason: String?) {
        }
    }

    /**
     * The view is made visible before scaling so the animation is seen, growing from 0 to 1 on
     * both axes together over 150 ms.
     */
    private fun showWithScaleAnimation(view: View) {
        view.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        val scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        animatorSet.duration = 150
        animatorSet.play(scaleAnimatorX).with(scaleAnimatorY)
        animatorSet.start()
    }

    /**
     * super runs first; then each view is looked up, styled from BubbleDrawables where applicable,
     * and given its listeners.
     */
    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        combinedCardView = itemView.findViewById(IdRes5.combined_card_view)
        combinedCardView?.isLongClickable = true

        dupTextView = itemView.findViewById(IdRes5.tv_dup_text)
        dupTextView?.movementMethod = LinkMovement.getInstance()
        dupTextView?.isLongClickable = true

        senderGridView = itemView.findViewById(IdRes5.combined_grid_view)

        recallTextView = itemView.findViewById(IdRes5.tv_all_recall)
        recallTextView?.setBackgroundResource(BubbleDrawables.getRecallTextBackground())
        recallTextView?.setTextColor(BubbleDrawables.getRecallTextColor(activity))

        senderLayout = itemView.findViewById(IdRes5.ll_sender_view)
        senderLayout?.setBackgroundResource(BubbleDrawables.getSenderViewBackground())

        senderGridView?.setViewModel(CombinedMsgSenderViewModel(activity))
        // Grid items are staggered 30 ms apart, appear over 400 ms and disappear over 150 ms.
        val animator = RightToLeftAnimator()
        animator.setItemDelay(30)
        animator.setAddDuration(400L)
        animator.setRemoveDuration(150L)
        senderGridView?.itemAnimator = animator

        plusOneView = itemView.findViewById(IdRes5.fl_plus_one)
        // Plus-one taps go through gridListener, which supplies the model, send count and click
        // animator.
        plusOneView?.setOnClickListener(gridListener)
        plusOneButton = itemView.findViewById(IdRes5.btn_plus_one)

        // 组合消息整体item点击事件
        senderGridView?.setOnClickListener(object : View.OnClickListener {
            // ========== F(x) Tracking Begin ==========
            // ↑↓↑↓↑↓↑↓↑ DON'T MODIFY THIS CODE ↑↓↑↓↑↓↑↓↑
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                val combinedModel = this@BaseCombinedGridRVViewHolder.combinedModel
                // Activity存活,组合消息列表不为空,组合消息Model不为空时 点击事件可用
                if (ToastUtils.isActivityActive(activity) && !CollectionUtils4.isEmpty(
                                combinedMessages) && combinedModel != null) {
                    // 获取当前会话id
                    val cid = conversation.conversationId()
                    // Without a conversation id nothing is cached or opened, since the cache and
                    // the page are both keyed by it.
                    if (TextUtils.isEmpty(cid)) {
                        Logger.log(TAG, "initViewHolder cid is empty")
                        return
                    }
                    // 获取点击时间
                    val beginTime = ToastUtils.getCurrentTime()
                    // 开始数据预缓存 使用预缓存数据加载组消二级页面数据
                    CombinedMsgPreloader.getInstance().cache(cid, beginTime,
                            combinedMessages)

                    // The cache call, the preload and the navigation share one beginTime, so the
                    // opened page can match the cached data and the published preload.
                    preloadMessages(beginTime)

                    ChatNavigator.openCombinedMsgPage(
                            activity, cid, beginTime, combinedModel)
                } else {
                    Logger.log(TAG, "initViewHolder activity is not active or combinedMsgList is empty or combinedMsgModel is null")
                }
            }
            // ↑↓↑↓↑↓↑↓↑ DON'T MODIFY THIS CODE ↑↓↑↓↑↓↑↓↑
            // ========== F(x) Tracking End ==========
        })
        // 组合消息更多item点击事件
        senderGridView?.setOnMoreItemClickListener(object : CombinedMsgSenderAdapter.OnItemClickListener {
            // Same flow as the grid tap, but it caches combinedModel.allItems, and it requires
            // that list, not combinedMessages, to be non-empty.
            override fun onMoreItemClick() {
                val combinedModel = this@BaseCombinedGridRVViewHolder.combinedModel
                // Activity存活and组合消息Model不为空时 点击事件可用
                if (ToastUtils.isActivityActive(activity) && combinedModel != null) {
                    val allItems = combinedModel.allItems
                    if (ListUtils2.isEmpty(allItems)) {
                        Logger.log(TAG, "onClick allItems is empty")
                        return
                    }

                    // 获取当前会话id
                    val cid = conversation.conversationId()
                    if (TextUtils.isEmpty(cid)) {
                        Logger.log(TAG, "onClick cid is empty")
                        return
                    }
                    // 获取点击时间
                    val beginTime = ToastUtils.getCurrentTime()

                    // 开始数据预缓存 使用预缓存数据加载组消二级页面数据
                    CombinedMsgPreloader.getInstance().cache(cid, beginTime, allItems)

                    preloadMessages(beginTime)
                    ChatNavigator.openCombinedMsgPage(activity, cid, beginTime, combinedModel)
                    
                } else {
                    Logger.log(TAG, "onClick activity is not active or mMsgModel == null || mConversation == null")
                }
            }
        })
        // Hidden until a bind takes the real-time path; the host hands it the conversation's org
        // id.
        combineAnimatorView = itemView
                .findViewById(IdRes5.fl_combine_animator)
        combineAnimatorView?.visibility = View.GONE
        combineAnimatorView?.setHost(object : RealTimeCombineAnimatorView.Host {
            override fun getOrgId(): Long {
                return ConversationUtils.getOrgId(conversation)
            }
        })
    }

    /**
     * The last render step, called after the sender grid has been bound.
     */
    protected abstract fun updateCardContent(combinedMsgList: List<Message>?)

    /**
     * gridListener forwards every getClickAnimator call here.
     */
    protected abstract fun createClickAnimator(): BaseConsecutiveClickAnimator?

    protected abstract fun renderTextMessages(combinedMsgList: List<Message>?)

    /**
     * Returns an empty list when there is no model; otherwise it returns the model's list, which
     * may itself be null.
     */
    private fun getCombinedMsgList(): List<Message>? {
        return if (combinedModel == null) EmptyLists.empty()
        else combinedModel?.getMessageList()
    }

    /**
     * Reached through gridListener.setSendListener.
     */
    protected abstract fun setSendListener(listener: ChatMessageSender.ChatSenderListener?)

    companion object {
        private const val TAG = "BaseCombinedGridRVViewHolder"
        // Key of the combinedModel extra that holds messages pending the combine animation.
        private const val REAL_TIME_COMB_ANIM_MSG_LIST = "realTimeCombineAnimatorMsgList"
        private const val JS_PUBLISH_EVENT_PRELOAD_DT_COMBO_MSG = "im_h5_preload_data"

        fun getLayoutId(): Int {
            return LayoutRes3.chatting_item_combined_msg_grid_style
        }

        // Evaluated when the companion object initializes, so a later change to the switch does
        // not reach this class.
        private val IS_REAL_TIME_ENABLED = AbSwitches.isRealTimeCombineAnimatorEnabled()
    }
    
}
