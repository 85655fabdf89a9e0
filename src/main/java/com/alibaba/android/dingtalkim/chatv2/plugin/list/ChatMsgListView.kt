/*
 * Binds a chat message RecyclerView to the per-page message LiveData of a shared view model, and
 * drives scrolling, tap and long-press handling, swipe-to-quick-reply and the selection-offset
 * animation. The constructor wires everything in a fixed order: touch listener, padding, optional
 * swipe helper, layout manager, adapter with stable ids, scroll proxy, list observer, then an
 * adapter data observer. Each list emission goes to adapter.submitList, and each adapter change
 * then calls tryAutoScrollToBottom, which only moves the list while bottom mode is on. Scroll
 * requests go through scrollToDataPosition, which wraps the index and can repeat the jump after
 * the next draw. Scroll state can be saved with getAnchor and restored with scrollToAnchor.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.Property
import android.view.GestureDetector
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.listener.OnListScrollListener
import com.alibaba.android.dingtalkim.chatv2.plugin.list.interfaces.IChatMsgItemClickListener
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.ChatMsgAdapter
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.ChatMsgRecyclerView
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.helper.MessageQuickReplyHelper
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.touch.ChatMsgItemTouchListener
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.OnItemListener
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMenuService
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyUtils
import com.alibaba.android.dingtalkim.models.MessagesSelectManager
import com.alibaba.android.dingtalkim.thread.menu.IConvThreadMenuManager
import com.alibaba.wukong.im.Message
import unnamed.Anchor
import unnamed.ActivityUtils
import unnamed.ChatMessageBus
import unnamed.MsgContext
import unnamed.BaseMsgViewModel
import unnamed.DimenIds
import unnamed.FeatureSwitch2
import unnamed.Logger
import unnamed.MainHandler
import unnamed.ResourceUtils

class ChatMsgListView(
    private val msgContext: MsgContext,
    private val recyclerView: ChatMsgRecyclerView,
    private val pageType: ChatMsgPageType

) {

    companion object

    /**
     * Scoped to the context's viewModelStoreOwner, so every list view built with the same owner
     * shares one ChatMsgListViewModel and picks its own stream by pageType.
     */
    private val viewModel: ChatMsgListViewModel = ViewModelProvider(msgContext.viewModelStoreOwner)[ChatMsgListViewModel::class.java]
    private var firstPageListener: OnFirstPageDataSubmitListener<BaseMsgViewModel>? = null
    /**
     * Built on first use, so the helper is only created once a swipe or quick-reply check needs
     * it.
     */
    private val replyHelperLazy = kotlin.lazy { MessageQuickReplyHelper(msgContext.context) }
    /**
     * Read once at construction; stopScroll keeps this choice for the whole life of the view.
     */
    private val canStopScroll = FeatureSwitch2.isStopScrollOptEnabled()

    private val adapter: ChatMsgAdapter
    internal val scrollProxy: ChatMsgScrollProxy
    private val listObserver: Observer<List<BaseMsgViewModel>>
    private var selectOffset = 0f
    private var selectAnimator: ObjectAnimator? = null
    private var selectVisible = false

    private var isBottomMode = false

    internal val layoutManager: LinearLayoutManager

    init {
        recyclerView.addOnItemTouchListener(
            ChatMsgItemTouchListener(
                recyclerView,
                object : IChatMsgItemClickListener {
                    // Every tap notifies the bus and closes the input panel first. If a
                    // conversation-thread menu or message menu was open, the tap only dismisses it
                    // and never reaches the item. The || short-circuits, so one tap closes at most
                    // one menu. Always returns true, so the tap is consumed.
                    override fun onClick(view: View, position: Int): Boolean {
                        ChatMessageBus.getInstance().onMessageItemClick()
                        msgContext.getService(ChatMsgInputService::class.java)?.closeInputPanel(200L)
                        if (dismissConvThreadMenu() || hideMenuIfShowing()) {
                            return true
                        }
                        val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
                        if (viewHolder is AbsChatRVViewHolder) {
                            logDebug("onClick position=$position")
                            viewHolder.onContentViewReady(view)
                        } else {
                            logDebug("onClick viewHolder is not AbsChatRVViewHolder $viewHolder")
                        }
                        return true
                    }

                    // Long press goes to the holder with the touch coordinates; it is consumed
                    // even when the holder is of another type and nothing happens.
                    override fun onLongClick(view: View, position: Int, x: Float, y: Float): Boolean {
                        val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
                        logDebug("onLongClick position=$position viewHolder=$viewHolder")
                        if (viewHolder is AbsChatRVViewHolder) {
                            viewHolder.onItemLongClick(view, x, y)
                        }
                        return true
                    }
                }
            )
        )

        val context = msgContext.context
        applyListPadding(context, recyclerView)
        // Conversation-thread, thread-detail and odyssey pages get no swipe-to-reply.
        if (!msgContext.pageConfig.isConvThread &&
            !msgContext.pageConfig.isConvThreadDetails &&
            !msgContext.pageConfig.isOdyssey
        ) {
            attachSwipeHelper()
        }
        // With no item animator, submitList updates appear at once, without change or move
        // animations.
        recyclerView.setItemAnimator(null)

        layoutManager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(layoutManager)

        adapter = ChatMsgAdapter(msgContext, pageType)

        // Must come before setAdapter. RecyclerView rejects this call once the adapter has
        // registered observers.
        adapter.setHasStableIds(true)

        initExtras()

        recyclerView.setAdapter(adapter)


        // The proxy reaches the data only through these callbacks, and every view position it asks
        // about is clamped into [0, itemCount - 1].
        scrollProxy = ChatMsgScrollProxy(context, object : ChatMsgScrollProxy.ListDataProvider {
            override fun getDataPosition(itemViewPos: Int): Int {
                return clampPosition(itemViewPos)
            }

            override fun getItem(pos: Int): BaseMsgViewModel? {
                return adapter.getItemAt(pos)
            }

            override fun getItemCount(): Int {
                return adapter.itemCount
            }
        })

        recyclerView.addOnScrollListener(scrollProxy)

        listObserver = object : Observer<List<BaseMsgViewModel>> {
            // Counts emissions, so the first-page callback fires only on the first one. If that
            // emission arrives before setFirstPageListener is called, for example synchronously
            // during observe on an already started owner, the callback is missed for good.
            private var changeCount = 0

            override fun onChanged(list: List<BaseMsgViewModel>) {
                logDebug("observer list size=" + list.size)

                if (changeCount == 0) {
                    firstPageListener?.onFirstPageDataSubmit(list, pageType)
                }
                ++changeCount

                // The first-page listener sees the list before the adapter does.
                adapter.submitList(list)
            }
        }

        // start observing message list
        viewModel.getLiveMessages(pageType).observe(msgContext.lifecycleOwner, listObserver)

        // Every kind of adapter change, including plain content updates, funnels into
        // tryAutoScrollToBottom. The trace string only feeds the log.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            fun handleItemChanged(trace: String) {
                logDebug("handleItemChanged trace=$trace")
                tryAutoScrollToBottom()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                handleItemChanged("range_changed_" + positionStart + "_" + itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                handleItemChanged("range_change_payload_" + positionStart + "_" + itemCount + "_" + payload)
            }

            override fun onChanged() {
                handleItemChanged("changed")
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                handleItemChanged("inserted_" + positionStart + "_" + itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                handleItemChanged("range_moved_" + fromPosition + "_" + toPosition + "_" + itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                handleItemChanged("range_removed_" + positionStart + "_" + itemCount)
            }
        })
    }

    /**
     * ConvThreadAll pages get default padding: the top from the first-bubble margin, and a bottom
     * sized for the add-thread button plus its margin on both sides. For example, margin 12 and
     * size 40 give a bottom of 64. A non-zero page-config value replaces either default. Padding
     * is only touched when one side is non-zero.
     */
    private fun applyListPadding(context: Context, view: RecyclerView) {
        var top = 0
        var bottom = 0
        if (pageType == ChatMsgPageType.ConvThreadAll) {
            top = ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_root_msg_first_bubble_top_margin)
            bottom = ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_add_thread_btn_margin) * 2 + ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_add_thread_btn_size)
        }
        if (msgContext.pageConfig.msgListPaddingTop != 0) {
            top = msgContext.pageConfig.msgListPaddingTop
        }
        if (msgContext.pageConfig.msgListPaddingBottom != 0) {
            bottom = msgContext.pageConfig.msgListPaddingBottom
        }
        if (top != 0 || bottom != 0) {
            view.setPadding(
                0, top, 0, bottom
            )
            // Lets items scroll through the padded area instead of being cut off at the padding
            // edge.
            view.setClipToPadding(false)
        }
    }

    private fun initExtras() {}

    private fun attachSwipeHelper() {
        // A drag direction of 0 plus an onMove that returns false means rows can only be swiped,
        // never reordered.
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, 12) {
            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            // Runs when the swipe gesture ends or is cancelled, so the reply helper is stopped
            // however the gesture finishes.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                logDebug("clearView")
                getReplyHelper().stop("clearView")
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
                logDebug("onSwiped swipeDir: $swipeDir")
                getReplyHelper().stop("onSwiped")
            }

            // Does not call super, so ItemTouchHelper never translates the row itself. Only active
            // swipe frames reach updateSwipeOffset, and the reply helper handles any visible
            // movement. Settle-back frames with isCurrentlyActive false are ignored.
            override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                logDebug("onChildDraw dX: $dX actionState: $actionState isCurrentlyActive: $isCurrentlyActive")
                if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
                    return
                }
                if (isCurrentlyActive) {
                    updateSwipeOffset(viewHolder as? AbsChatRVViewHolder, dX)
                }
            }
        })
        touchHelper.attachToRecyclerView(recyclerView)
    }

    internal fun isBottomMode(): Boolean {
        return isBottomMode
    }

    /**
     * Checks only the clamped visible range, not the whole adapter, so a message that is loaded
     * but scrolled out of view returns false.
     */
    internal fun containsMessage(mid: Long): Boolean {
        for (i in getFirstVisiblePosition()..getLastVisiblePosition()) {
            val msg = adapter.getItemAt(i)
            val message: Message? = msg?.message
            if (message != null && message.messageId() == mid) {
                return true
            }
            if (i == getLastVisiblePosition()) {
                break
            }
        }
        return false
    }

    internal fun onPageShown() {
        markVisibleMessagesRead()
    }

    /**
     * Reports exposure for every visible holder that is an AbsChatRVViewHolder with a message,
     * passing its adapter position. Holders of other types are skipped.
     */
    internal fun markVisibleMessagesRead() {
        if (adapter.itemCount == 0) {
            return
        }
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstIndex: Int = layoutManager.findFirstVisibleItemPosition()
        val lastIndex: Int = layoutManager.findLastVisibleItemPosition()
        var i = firstIndex
        while (i <= lastIndex) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder != null && (viewHolder is AbsChatRVViewHolder)) {
                viewHolder.message?.let {
                    adapter.reportMessageExposure(it, i)
                }
            }
            if (i == lastIndex) {
                break
            }
            i++
        }
    }

    internal fun resetState() {}

    internal fun scrollToTop(smooth: Boolean, waitForDraw: Boolean, trace: String) {
        scrollToDataPosition(0, 0, smooth, waitForDraw, trace)
    }

    internal fun scrollToBottom(trace: String) {
        scrollToEnd(false, true, trace)
    }

    internal fun scrollToEnd(smooth: Boolean, waitForDraw: Boolean, trace: String) {
        // Position -1 wraps to the last item. The very large negative offset places that item's
        // top far above the viewport, so the layout lines up with the end of the list, even when
        // the last item is taller than the screen.
        scrollToDataPosition(-1, -1000000, smooth, waitForDraw, trace)
    }

    /**
     * Does nothing on a null anchor or id, an empty adapter, or a message that is not found. For
     * the last item the message is placed at the top. Otherwise the offset goes to the item after
     * the message. When that offset is the bottom edge recorded by getAnchor, for example 70 from
     * a view at top -30 and height 100, the next item's top lands at 70 and the anchor message
     * returns to the same place.
     */
    internal fun scrollToAnchor(anchor: Anchor?) {
        val messageId = anchor?.data
        if (messageId == null || adapter.itemCount <= 0) {
            return
        }

        val messageIndex = adapter.findPosition(messageId)
        if (messageIndex < 0) {
            return
        }

        val fromTrace: String
        if (messageIndex >= adapter.itemCount - 1) {
            scrollToDataPosition(messageIndex, 0, false, false, "anchor_1")
        } else {
            fromTrace = "anchor_2"
            scrollToDataPosition(messageIndex + 1, anchor.bottomOffset, false, false, fromTrace)
        }
    }

    /**
     * scroll the list to the given data index
     * the position wraps around the size of data, so a negative position counts from the end
     * (-1 scrolls to the last item)
     */
    internal fun scrollToDataPosition(position: Int, offset: Int, smooth: Boolean, waitForDraw: Boolean, trace: String) {
        val itemCount = adapter.itemCount
        if (itemCount == 0) {
            return
        }

        // Double modulo maps any int into range. With 10 items, -1 becomes (-1 + 10) % 10 = 9, 12
        // becomes 2 and 0 stays 0.
        val wrappedPosition = (position % itemCount + itemCount) % itemCount
        logDebug("scrollToDataPosition pos=$wrappedPosition offset=$offset smooth=$smooth trace=$trace")
        // A smooth scroll ignores the offset and never waits for a draw. Only the instant jump can
        // be repeated after layout.
        if (smooth) {
            recyclerView.smoothScrollToPosition(wrappedPosition)
        } else {
            layoutManager.scrollToPositionWithOffset(wrappedPosition, offset)
            if (!waitForDraw) {
                return
            }
            scrollAfterDraw(wrappedPosition, offset)
        }
    }


    /**
     * Repeats the jump once layout has run, in case the first jump is lost when data or size
     * change. An attached view uses a draw listener, removed via a posted task. A detached view
     * that already has children uses a post. Otherwise a one-shot pre-draw listener is used.
     */
    private fun scrollAfterDraw(position: Int, offset: Int) {
        if (recyclerView.isAttachedToWindow) {
            val observer: ViewTreeObserver = recyclerView.viewTreeObserver
            observer.addOnDrawListener(object : ViewTreeObserver.OnDrawListener {
                override fun onDraw() {
                    scrollWithOffsetIfAllowed(position, offset)
                    // a draw listener cannot be removed while it is being dispatched
                    MainHandler.getHandler().post {
                        recyclerView.viewTreeObserver.removeOnDrawListener(this)
                    }
                }
            })
            return
        }
        if (recyclerView.childCount > 0) {
            recyclerView.post {
                scrollWithOffsetIfAllowed(position, offset)
            }
            return
        }
        val observer: ViewTreeObserver = recyclerView.viewTreeObserver
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                // Returning false after the scroll cancels this frame's draw, so the next pass
                // draws the new position. When the activity is gone, true lets the draw go ahead
                // unchanged.
                return scrollWithOffsetIfAllowed(position, offset)
            }
        })
    }

    private fun scrollWithOffsetIfAllowed(position: Int, offset: Int): Boolean {
        // Skips the scroll once the activity is no longer alive; the return value is only used by
        // the pre-draw path.
        if (!ActivityUtils.isActivityAlive(msgContext.activity)) {
            return true
        }
        layoutManager.scrollToPositionWithOffset(position, offset)
        return false
    }


    /**
     * Expects any holder at that position to be an AbsChatRVViewHolder; the unchecked cast throws
     * otherwise. Positions with no bound holder are ignored.
     */
    fun refreshItemAt(position: Int) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            (viewHolder as AbsChatRVViewHolder).highlightMessage()
        }
    }

    /**
     * Removes the observer registered in the constructor; after this, list emissions no longer
     * reach the adapter.
     */
    fun unobserveList() {
        viewModel.getLiveMessages(pageType).removeObserver(listObserver)
    }

    fun setBottomMode(isBottom: Boolean) {
        // Repeated calls with the same value return early and do not log.
        if (isBottomMode == isBottom) return
        logDebug("setBottomMode $isBottom")
        isBottomMode = isBottom
    }

    /**
     * Repeated calls with the same state are ignored. A running animation is cancelled, so the new
     * one starts from the current selectOffset. If the list service is missing, the visible flag
     * still flips but nothing animates.
     */
    internal fun showHiddenSelect(show: Boolean) {
        logDebug("showHiddenSelect show=$show")
        if (show == selectVisible) {
            return
        }
        selectVisible = show
        selectAnimator?.cancel()
        selectAnimator = null
        val service = msgContext.getService(
            ChatMsgListService::class.java
        ) ?: return
        val manager: MessagesSelectManager = service.messageSelectManager
        val targetOffset: Float
        targetOffset = if (show) {
            manager.selectOffset
        } else {
            0f
        }
        // A custom Property lets ObjectAnimator write the private selectOffset field for 200 ms,
        // from its current value to the manager's offset or back to 0.
        selectAnimator = ObjectAnimator.ofFloat(this, object : Property<ChatMsgListView, Float>(Float::class.javaObjectType, "msgSelectOffset") {
            override fun get(target: ChatMsgListView): Float = target.selectOffset

            override fun set(target: ChatMsgListView, value: Float) {
                target.selectOffset = value
            }
        }, selectOffset, targetOffset)
        selectAnimator?.duration = 200L
        selectAnimator?.start()
    }

    fun stopScroll() {
        if (canStopScroll) {
            recyclerView.stopScroll()
        } else {
            // a zero-distance smooth scroll also interrupts a running fling
            recyclerView.smoothScrollBy(0, 0)
        }
    }

    /**
     * Returns null when the first visible item has no data. The offset saved is the bottom edge of
     * the first child view, not its top.
     */
    fun getAnchor(): Anchor? {
        val firstPosition = getFirstVisiblePosition()
        if (firstPosition < 0) {
            return null
        }

        val item = adapter.getItemAt(firstPosition)
        return if (item != null) Anchor(item.message, getFirstItemOffset()) else null
    }

    private fun getFirstVisiblePosition(): Int {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        return clampPosition(firstPosition)
    }

    /**
     * Returns 0 when no child can be used. Otherwise it returns the chosen child's top plus its
     * height, that is, its bottom edge in RecyclerView coordinates.
     */
    private fun getFirstItemOffset(): Int {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstPosition <= -recyclerView.childCount) return 0

        val firstChildView: View?
        if (firstPosition < 0) {
            firstChildView = recyclerView.getChildAt(-firstPosition)
        } else {
            firstChildView = recyclerView.getChildAt(0)
        }
        return if (firstChildView != null) (firstChildView.top + firstChildView.height) else 0
    }

    /**
     * Uses the clamped range, so an empty layout still yields one entry, for position 0.
     */
    fun getVisibleItems(): List<BaseMsgViewModel?> {
        val visibleList: ArrayList<BaseMsgViewModel?> = ArrayList(getLastVisiblePosition() - getFirstVisiblePosition() + 1)
        for (i in getFirstVisiblePosition()..getLastVisiblePosition()) {
            visibleList.add(adapter.getItemAt(i))
            if (i == getLastVisiblePosition()) {
                break
            }
        }
        return visibleList
    }

    /**
     * Uses the unclamped index; with nothing laid out the index is NO_POSITION and
     * findViewByPosition returns null.
     */
    fun getLastVisibleView(): View? {
        return layoutManager.findViewByPosition(getLastVisibleIndex())
    }

    internal fun getLastVisibleIndex(): Int {
        return layoutManager.findLastVisibleItemPosition()
    }

    private fun getLastVisiblePosition(): Int {
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        return clampPosition(lastPosition)
    }

    fun getItemCount(): Int {
        return adapter.itemCount
    }

    fun getView(): View {
        return recyclerView
    }

    /**
     * A negative position becomes 0 and a position past the end becomes the last index. With an
     * empty adapter, every non-negative input becomes -1, for example 0 gives 0 - 1 = -1.
     */
    private fun clampPosition(targetPosition: Int): Int {
        var position = 0
        if (targetPosition >= 0) {
            position = if (targetPosition > adapter.itemCount - 1) {
                adapter.itemCount - 1
            } else {
                targetPosition
            }
        }
        return position
    }

    /**
     * Only scrolls when bottom mode is on, and then does a smooth scroll to the last index. An
     * empty adapter gives -1 and is skipped.
     */
    fun tryAutoScrollToBottom() {
        if (isBottomMode()) {
            logDebug("tryAutoScrollToBottom")
            val count = adapter.itemCount - 1
            if (count < 0) {
                return
            } else {
                recyclerView.smoothScrollToPosition(count)
                return
            }
        }
        logDebug("tryAutoScrollToBottom not in bottom mode")
    }


    /**
     * Returns true only when a thread "more" menu was showing and has just been dismissed. The tap
     * handler uses this to swallow the tap.
     */
    private fun dismissConvThreadMenu(): Boolean {
        val convThreadService = msgContext.getService(ChatMsgConvThreadService::class.java) ?: return false
        val convThreadMenuManager: IConvThreadMenuManager = convThreadService.convThreadMenuManager
        if (!convThreadMenuManager.isMenuMoreShowing()) {
            return false
        }
        convThreadMenuManager.dismissMenuMore()
        return true
    }

    private fun hideMenuIfShowing(): Boolean {
        val service = msgContext.getService(
            ChatMsgMenuService::class.java
        ) ?: return false
        if (!service.isMenuShowing) {
            return false
        }
        service.hideMenu()
        return true
    }

    private fun getReplyHelper(): MessageQuickReplyHelper {
        return replyHelperLazy.value
    }

    /**
     * The helper must be idle or initialised, and the holder's message must pass the quick-reply
     * check. Only then is the helper attached to this holder.
     */
    fun dispatchQuickReply(viewHolder: AbsChatRVViewHolder): Boolean {
        if (!getReplyHelper().isIdle && !getReplyHelper().isInited) {
            return false
        } else if (!MarkdownReplyUtils.canQuickReply(viewHolder.messageItem?.message, "", true)) {
            return false
        } else {
            getReplyHelper().attach(viewHolder)
            return true
        }
    }

    private fun updateSwipeOffset(viewHolder: AbsChatRVViewHolder?, dX: Float) {
        if (viewHolder == null) {
            return
        } else {
            logDebug("updateOffset dX: $dX")
            // If the helper is not tracking this holder, or is idle, it first tries to attach. If
            // that fails, the frame is ignored.
            if ((!getReplyHelper().isCurrentViewHolder(viewHolder) || getReplyHelper().isIdle) && !dispatchQuickReply(viewHolder)) {
                return
            } else {
                if (getReplyHelper().isInited|| getReplyHelper().isDragging) {
                    updateSwipeProgress(dX)
                }
            }
        }
    }

    /**
     * A two-stage sequence. The first active frame after attach only moves the helper from
     * initialised to dragging via startDrag. Later frames pass dX to updateOffset, so the offset
     * from the very first frame is not applied.
     */
    private fun updateSwipeProgress(dX: Float) {
        if (getReplyHelper().isInited) {
            getReplyHelper().startDrag()
        } else if (getReplyHelper().isDragging) {
            getReplyHelper().updateOffset(dX)
        }
    }

    fun setFirstPageListener(listener: OnFirstPageDataSubmitListener<BaseMsgViewModel>?) {
        this.firstPageListener = listener
    }

    fun setGestureDetector(detector: GestureDetector?) {
        recyclerView.setGestureDetector(detector)
    }

    fun addItemListener(listener: OnItemListener) {
        adapter.setItemListener(listener)
    }

    /**
     * Does not insert anything into the list; it only marks the message for highlighting in the
     * adapter.
     */
    fun addMessage(message: Message) {
        adapter.setHighlightMessage(message)
    }

    fun addScrollListener(listener: OnListScrollListener?) {
        scrollProxy.setListener(listener)
    }
    fun addRawScrollListener(listener: RecyclerView.OnScrollListener?) {
        scrollProxy.setScrollListener(listener)
    }

    /**
     * Replaces only the bottom padding and keeps the other three sides, including any top set by
     * applyListPadding.
     */
    fun setBottomPadding(bottom: Int) {
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottom)
    }

    /**
     * Only toggles loading of earlier messages in the scroll proxy; the user can still scroll the
     * list.
     */
    fun setScrollEnabled(enabled: Boolean) {
        scrollProxy.setLoadPreviousEnabled(enabled)
    }


    /**
     * Every line is tagged with the page type, so logs from several list views on one screen can
     * be told apart.
     */
    private fun logDebug(msg: String) {
        Logger.e("ChatMsgListView", "pageType=$pageType $msg")
    }


    /**
     * Called once, for the first list emission only, just before the adapter receives that list.
     */
    interface OnFirstPageDataSubmitListener<T> {
        fun onFirstPageDataSubmit(viewModelList: List<T>?, pageType: ChatMsgPageType)
    }
}
