/*
 * Shows conference reminders one at a time, taken from a priority queue, inside a FrameLayout and
 * swaps in a layout for each reminder style. enqueue adds an item, and when that item becomes the
 * head, showNext drops heads whose duration is 0 and passes the head to showItem. showItem applies
 * the style, binds clicks through setReminderAction, posts advanceRunnable to call showNext again
 * after the item's duration, and notifies the observer. An item leaves the queue only through
 * removeReminder, clearReminders, or the zero-duration drop in showNext, and the click handlers in
 * the companion reach removeReminder. For bottom styles the bottom margin follows the session's
 * MCSViewState full state, through a listener that inflateBottomTip registers and applyStyle or
 * clearReminders removes. Every method first offers its call to the IpChange dispatch and runs its
 * own body only when AndroidInstantRuntime.support returns false.
 */
package com.alibaba.android.teleconf.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.MainThread

import com.alibaba.android.dingtalkui.widget.button.DtButton
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.teleconf.data.TeleRemindItem
import com.alibaba.android.teleconf.layout.LayoutSize
import com.alibaba.android.teleconf.mozi.manager.MCSViewState
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

import java.util.Comparator
import java.util.PriorityQueue

import unnamed.ConferenceFlags
import unnamed.DimenUtils
import unnamed.ActivityUtils
import unnamed.LayoutSizeManager
import unnamed.ConfMainHandler
import unnamed.MathUtils
import unnamed.R
import unnamed.ResourceUtils
import unnamed.UiDimens
import unnamed.compareNullable

class TeleReminderViewV2 : FrameLayout {
    /**
     * Text view of the layout now inflated. Each inflate method reassigns it, and it stays null
     * until a style has been applied.
     */
    private var reminderText: TextView? = null
    /**
     * Found by R.id.btn_reminder. It may be a DtButton or a plain TextView, which is why
     * setActionBtnText checks both types.
     */
    private var actionButton: View? = null
    /**
     * Style of the layout now inflated. applyStyle compares against it, so items that share a
     * style reuse the same views.
     */
    private var style: TeleRemindItem.Style? = null
    /**
     * Root of the inflated bottom-tip layout. notifyShown and onViewStateChanged change its bottom
     * margin.
     */
    private var reminderView: View? = null
    /**
     * Kept so the same listener instance can later be removed from the session's MCSViewState.
     */
    private var viewStateListener: MCSViewState.ViewStateListener? = null
    /**
     * Gets onShow for each displayed item and onDismiss whenever the view hides.
     */
    private var observer: RemindObserver? = null
    /**
     * Bottom margin in dp used when the view state is full. compactMarginDp is used otherwise, and
     * computeBottomMargin converts either one to pixels.
     */
    private val fullMarginDp = 104.toFloat()
    private val compactMarginDp = 74.toFloat()
    /**
     * Read once per instance. It selects the shared v3 layouts and the pad-specific button
     * handling in the snack branch.
     */
    private val isPadLayout: Boolean
    /**
     * The head is the item on screen. The capacity of 10 is only the starting size, and the queue
     * grows past it.
     */
    private val remindQueue: PriorityQueue<TeleRemindItem>

    /**
     * Each constructor installs a different comparator class, but all three compare priorities the
     * same way.
     */
    constructor(context: Context) : super(context) {
        isPadLayout = ConferenceFlags.isUiStyle80Enabled()
        remindQueue = PriorityQueue(10, ReminderPriorityComparator())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isPadLayout = ConferenceFlags.isUiStyle80Enabled()
        remindQueue = PriorityQueue(10, AttrsReminderComparator())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isPadLayout = ConferenceFlags.isUiStyle80Enabled()
        remindQueue = PriorityQueue(10, DefStyleReminderComparator())
    }

    /**
     * The same instance is posted each time, so removeCallbacks in showItem and clearReminders can
     * cancel a pending call.
     */
    private val advanceRunnable = Runnable { runShowNext(this) }

    /**
     * Passes o2 before o1, which reverses the order compareNullable gives for two priorities. Both
     * arguments are cast to TeleRemindItem, so any other element type throws ClassCastException.
     */
    class ReminderPriorityComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            // When the support check is true, the dispatch result replaces the comparison. The
            // same guard opens every method below.
            val ipChange = `$ipChange`
            return if (AndroidInstantRuntime.support(ipChange, "1609460346")) {
                ipChange!!.`ipc$dispatch`("1609460346", arrayOf<Any?>(this, o1, o2)) as Int
            } else compareNullable((o2 as TeleRemindItem).priority, (o1 as TeleRemindItem).priority)
        }

        companion object {
            @Transient
            private var `$ipChange`: IpChange? = null
        }
    }

    /**
     * Returns the live queue itself. Changes made through it do not trigger showNext.
     */
    fun getRemindQueue(): PriorityQueue<TeleRemindItem> {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "2145783053")) {
            @Suppress("UNCHECKED_CAST")
            return ipChange!!.`ipc$dispatch`("2145783053", arrayOf<Any?>(this)) as PriorityQueue<TeleRemindItem>
        }
        return remindQueue
    }

    /**
     * Replaces any earlier observer, and null stops all notifications.
     */
    fun setRemindObserver(observer: RemindObserver?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1061440503")) {
            ipChange!!.`ipc$dispatch`("1061440503", arrayOf<Any?>(this, observer))
            return
        }
        this.observer = observer
    }

    @MainThread
    fun enqueue(remindItem: TeleRemindItem?): TeleRemindItem? {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "2067565977")) {
            ipChange!!.`ipc$dispatch`("2067565977", arrayOf<Any?>(this, remindItem)) as TeleRemindItem?
        } else {
            if (remindItem == null) {
                return remindItem
            }
            remindQueue.offer(remindItem)
            remindItem.prepare()
            if (remindQueue.peek() == remindItem) {
                showNext()
            }
            remindItem
        }
    }

    /**
     * Only DtButton and TextView receive the text. Any other view type is left as it is.
     */
    private fun setActionBtnText(text: String) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-238061032")) {
            ipChange!!.`ipc$dispatch`("-238061032", arrayOf<Any?>(this, text))
            return
        }
        if (actionButton is DtButton) {
            (actionButton as DtButton).setText(text)
        } else if (actionButton is TextView) {
            (actionButton as TextView).text = text
        }
    }

    /**
     * Binds the item to the current views and must run after applyStyle, so the ids it looks up
     * belong to the layout for item.style. Snack items return early. Tip, BottomTip and
     * BottomTipStick share the code after the snack branch.
     */
    private fun setReminderAction(item: TeleRemindItem) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1625637257")) {
            ipChange!!.`ipc$dispatch`("1625637257", arrayOf<Any?>(this, item))
            return
        }
        // Without action text, the snack shows plain text plus an acknowledge control:
        // actionButton on pad layouts, txt_known otherwise. With action text, the action is
        // appended in blue to the same text view, the whole text becomes the click target and a
        // close button appears.
        if (item.style == TeleRemindItem.Style.Snack) {
            val closeBtn = findViewById<View>(R.id.close_reminder)
            val txtKnown = findViewById<View>(R.id.txt_known)
            if (item.actionText.isNullOrEmpty()) {
                reminderText?.text = item.text
                reminderText?.setOnClickListener(null)
                closeBtn?.visibility = GONE
                if (isPadLayout) {
                    setActionBtnText(ResourceUtils.getString(R.string.dt_common_i_know))
                    actionButton?.visibility = VISIBLE
                    actionButton?.setOnClickListener { v: View? -> handleConfirmClick(this, item, v) }
                } else {
                    txtKnown?.visibility = VISIBLE
                    txtKnown?.setOnClickListener { v -> handleTxtKnownClick(this, item, v) }
                }
            } else {
                reminderText?.text = SpannableStringBuilder(item.text)
                        .append("   ").append(SpannableString(item.actionText).apply {
                            setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.ui_common_blue1_color)), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        })
                reminderText?.setOnClickListener { v: View? -> handleActionClick(item, this, v) }
                closeBtn?.visibility = VISIBLE
                closeBtn?.setOnClickListener { v: View? -> handleSnackCloseClick(item, this, v) }
                if (isPadLayout) {
                    actionButton?.visibility = GONE
                } else {
                    txtKnown?.visibility = GONE
                }
            }
            return
        } else if (item.style == TeleRemindItem.Style.BottomTip
                || item.style == TeleRemindItem.Style.BottomTipStick) {
            // Bottom styles get a visible close button. Tip leaves close_reminder in whatever
            // state the layout declares.
            val close = findViewById<View>(R.id.close_reminder)
            if (close != null) {
                close.visibility = VISIBLE
                close.setOnClickListener { v: View? -> handleBottomCloseClick(item, this, v) }
            }
        }
        // Exactly one of the action button and the icon is made visible, chosen by whether action
        // text exists.
        if (item.actionText.isNullOrEmpty()) {
            actionButton?.visibility = GONE
            val iconReminder = findViewById<View>(R.id.icon_reminder)
            if (iconReminder != null) {
                iconReminder.visibility = VISIBLE
            }
        } else {
            val iconReminder = findViewById<View>(R.id.icon_reminder)
            if (iconReminder != null) {
                iconReminder.visibility = GONE
            }
            actionButton?.visibility = VISIBLE
            setActionBtnText(item.actionText.toString())
            actionButton?.setOnClickListener { v: View? -> handleBottomActionClick(item, this, v) }
        }
        // The text acts as the action target only when there is no action button. With a button,
        // the text is made unclickable.
        if (item.text.isNullOrEmpty()) {
            reminderText?.visibility = GONE
        } else {
            reminderText?.visibility = VISIBLE
            reminderText?.text = item.text
            if (item.actionText.isNullOrEmpty()) {
                reminderText?.setOnClickListener { v: View? -> handleTextActionClick(item, this, v) }
            } else {
                reminderText?.isClickable = false
            }
        }
    }

    /**
     * Re-inflates only when the style differs from the current one, and a null style leaves
     * everything unchanged. Removing the views also unregisters the view-state listener, so it no
     * longer adjusts a layout that has been removed.
     */
    fun applyStyle(newStyle: TeleRemindItem.Style?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1288473033")) {
            ipChange!!.`ipc$dispatch`("1288473033", arrayOf<Any?>(this, newStyle))
            return
        }
        if (newStyle == null) {
            return
        }
        if (style == newStyle) {
            return
        }
        style = newStyle
        removeAllViews()
        viewStateListener?.let {
            MCSViewState.from(ConfEngine.getInstance().getCurrentSession())?.removeListener(it)
            viewStateListener = null
            reminderView = null
        }
        if (style == TeleRemindItem.Style.Snack) {
            inflateSnackView()
        } else if (style == TeleRemindItem.Style.Tip) {
            inflateTipView()
        } else if (style == TeleRemindItem.Style.BottomTip) {
            inflateBottomTip()
        } else if (style == TeleRemindItem.Style.BottomTipStick) {
            inflateBottomTip(TeleRemindItem.Style.BottomTipStick)
        }
    }

    /**
     * The pad layout takes the action button from this view, which now holds only that layout. The
     * phone snack gets a rounded background and padding on its inner container rather than on this
     * view.
     */
    fun inflateSnackView() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1889856607")) {
            ipChange!!.`ipc$dispatch`("1889856607", arrayOf<Any?>(this))
            return
        }
        if (isPadLayout) {
            val container = inflateView(R.layout.view_tele_reminder_v3, TeleRemindItem.Style.Snack)
            reminderText = container.findViewById(R.id.txt_reminder)
            actionButton = findViewById(R.id.btn_reminder)
        } else {
            val snackContainer = inflateView(R.layout.view_tele_reminder_snack_style_v2, TeleRemindItem.Style.Snack)
            reminderText = snackContainer.findViewById(R.id.txt_reminder)
            snackContainer.setBackgroundResource(R.drawable.bg_shape_conf_tip_round_bg)
            val hPadding: Int = UiDimens.paddingHorizontal
            val vPadding: Int = UiDimens.paddingVertical
            snackContainer.setPadding(hPadding, vPadding, hPadding, vPadding)
        }
    }

    /**
     * On phones this view's own background and padding are cleared, so only the inflated layout's
     * look shows.
     */
    fun inflateTipView() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-833480980")) {
            ipChange!!.`ipc$dispatch`("-833480980", arrayOf<Any?>(this))
            return
        }
        if (isPadLayout) {
            inflateView(R.layout.view_tele_reminder_v3, TeleRemindItem.Style.Tip)
        } else {
            inflateView(R.layout.view_tele_reminder_v2, TeleRemindItem.Style.Tip)
            setBackgroundColor(Color.TRANSPARENT)
            setPadding(0, 0, 0, 0)
        }
        reminderText = findViewById(R.id.txt_reminder)
        actionButton = findViewById<View>(R.id.btn_reminder)
    }

    /**
     * The default argument lets applyStyle call it bare for BottomTip. Only BottomTip subscribes
     * to view-state changes. BottomTipStick always computes a non-full margin, so it keeps the
     * compact 74 dp. The listener is created once and is added only when a current session exists.
     */
    fun inflateBottomTip(style: TeleRemindItem.Style = TeleRemindItem.Style.BottomTip) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "576406748")) {
            ipChange!!.`ipc$dispatch`("576406748", arrayOf<Any?>(this, style))
            return
        }
        if (isPadLayout) {
            reminderView = inflateView(R.layout.view_tele_reminder_v3, style)
        } else {
            reminderView = inflateView(R.layout.view_tele_reminder_bottom_style, style)
            setBackgroundColor(Color.TRANSPARENT)
            setPadding(0, 0, 0, 0)
        }
        reminderText = findViewById(R.id.txt_reminder)
        actionButton = findViewById<View>(R.id.btn_reminder)
        if (style == TeleRemindItem.Style.BottomTip) {
            if (viewStateListener == null) {
                viewStateListener = MCSViewState.ViewStateListener { state: MCSViewState -> onViewStateChanged(this, state) }
            }
            ConfEngine.getInstance().getCurrentSession()?.run {
                MCSViewState.from(this)?.addListener(viewStateListener)
            }
        }
    }

    /**
     * Returns false for a duration of 0 without touching the view. A negative duration shows the
     * item with no timed call, so it stays until it is removed. A pending call from the earlier
     * item is cancelled before a new one is scheduled. For example, a duration of 3000 posts
     * showNext 3000 ms later.
     */
    fun showItem(remindItem: TeleRemindItem): Boolean {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "-1322751215")) {
            ipChange!!.`ipc$dispatch`("-1322751215", arrayOf<Any?>(this, remindItem)) as Boolean
        } else {
            val duration = remindItem.duration
            if (duration == 0L) {
                false
            } else {
                visibility = VISIBLE
                applyStyle(remindItem.style)
                setReminderAction(remindItem)
                ConfMainHandler.get().removeCallbacks(advanceRunnable)
                if (duration > 0) {
                    ConfMainHandler.get().postDelayed(advanceRunnable, duration)
                }
                notifyShown(remindItem)
                true
            }
        }
    }

    @MainThread
    fun clearReminders() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1416306367")) {
            ipChange!!.`ipc$dispatch`("1416306367", arrayOf<Any?>(this))
            return
        }
        remindQueue.clear()
        visibility = GONE
        notifyDismiss()
        ConfMainHandler.get().removeCallbacks(advanceRunnable)
        if (ConferenceFlags.isTeleReminderViewLeakFixEnabled()) {
            viewStateListener?.let {
                MCSViewState.from(ConfEngine.getInstance().getCurrentSession())?.removeListener(it)
                viewStateListener = null
            }
        }
    }

    @MainThread
    fun removeReminder(item: TeleRemindItem?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1747336152")) {
            ipChange!!.`ipc$dispatch`("-1747336152", arrayOf<Any?>(this, item))
            return
        }
        if (item == null) {
            return
        }
        val wasPeak = remindQueue.peek() == item
        if (remindQueue.remove(item)) {
            if (wasPeak) {
                showNext()
            }
        }
    }

    /**
     * Shows the current head without removing it, so the same item is shown again until something
     * takes it out of the queue. When the queue empties, the view is hidden and onDismiss is sent.
     */
    fun showNext() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1036623900")) {
            ipChange!!.`ipc$dispatch`("1036623900", arrayOf<Any?>(this))
            return
        }
        while (!remindQueue.isEmpty() && remindQueue.peek().duration == 0L) {
            remindQueue.remove()
        }
        if (remindQueue.isEmpty()) {
            visibility = GONE
            notifyDismiss()
            return
        }
        // showItem declines only a duration of 0. The recursive call goes through the drop loop
        // again, which removes that head.
        if (!showItem(remindQueue.peek())) {
            showNext()
        }
    }

    /**
     * Same ordering as ReminderPriorityComparator. The two-argument constructor uses it.
     */
    class AttrsReminderComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val ipChange = `$ipChange`
            return if (AndroidInstantRuntime.support(ipChange, "1601700987")) {
                ipChange!!.`ipc$dispatch`("1601700987", arrayOf<Any?>(this, o1, o2)) as Int
            } else compareNullable((o2 as TeleRemindItem).priority, (o1 as TeleRemindItem).priority)
        }

        companion object {
            @Transient
            private var `$ipChange`: IpChange? = null
        }
    }

    /**
     * Same ordering again. The three-argument constructor uses it.
     */
    class DefStyleReminderComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val ipChange = `$ipChange`
            return if (AndroidInstantRuntime.support(ipChange, "1593941628")) {
                ipChange!!.`ipc$dispatch`("1593941628", arrayOf<Any?>(this, o1, o2)) as Int
            } else compareNullable((o2 as TeleRemindItem).priority, (o1 as TeleRemindItem).priority)
        }

        companion object {
            @Transient
            private var `$ipChange`: IpChange? = null
        }
    }

    /**
     * Inflates without attaching, then adds the view with params chosen by style. Tip is centred.
     * Bottom styles span the parent except on PadFull, where the width is 52% of the longer screen
     * side; for example, 2000x1200 gives 1040 px. Bottom styles also get 10 dp side margins. Any
     * other style, such as Snack, sits 80 dp above the bottom.
     */
    fun inflateView(resId: Int, style: TeleRemindItem.Style): View {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "1796739617")) {
            ipChange!!.`ipc$dispatch`("1796739617", arrayOf<Any?>(this, resId, style)) as View
        } else {
            val inflate = LayoutInflater.from(context)
                    .inflate(resId, this, false)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            if (style == TeleRemindItem.Style.Tip) {
                params.gravity = Gravity.CENTER
                params.bottomMargin = 0
            } else if (style == TeleRemindItem.Style.BottomTip || style == TeleRemindItem.Style.BottomTipStick) {
                val layoutSize: LayoutSize
                val width: Int
                layoutSize = LayoutSizeManager.of(context).layoutSize
                width = if (layoutSize == LayoutSize.PadFull) {
                    val screenSize: Point = ActivityUtils.getScreenSize(context)
                    MathUtils.roundToInt(Math.max(screenSize.x, screenSize.y) * 0.52)
                } else {
                    LayoutParams.MATCH_PARENT
                }
                params.width = width
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                val isFull = style != TeleRemindItem.Style.BottomTipStick && isMcsFullState
                params.bottomMargin = computeBottomMargin(isFull)
                params.rightMargin = DimenUtils.dp2px(context, 10f)
                params.leftMargin = params.rightMargin
            } else {
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params.bottomMargin = DimenUtils.dp2px(context, 80f)
            }
            addView(inflate, params)
            inflate
        }
    }

    /**
     * An empty queue keeps the view GONE, so it takes no layout space until something is shown.
     */
    override fun onAttachedToWindow() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1601403535")) {
            ipChange!!.`ipc$dispatch`("-1601403535", arrayOf<Any?>(this))
            return
        }
        super.onAttachedToWindow()
        if (remindQueue.isEmpty()) {
            visibility = GONE
        }
    }

    /**
     * Detaching discards every queued item and cancels the pending call, so a view that is
     * attached again starts empty.
     */
    override fun onDetachedFromWindow() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "2034910292")) {
            ipChange!!.`ipc$dispatch`("2034910292", arrayOf<Any?>(this))
            return
        }
        super.onDetachedFromWindow()
        clearReminders()
    }

    /**
     * For bottom styles, the margin is recomputed from the current view state before notifying.
     * This lets the margin match the state at show time even when no listener update has arrived.
     */
    fun notifyShown(item: TeleRemindItem?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-47585685")) {
            ipChange!!.`ipc$dispatch`("-47585685", arrayOf<Any?>(this, item))
            return
        }
        if (item?.style == TeleRemindItem.Style.BottomTip || item?.style == TeleRemindItem.Style.BottomTipStick) {
            val params = if (reminderView?.layoutParams is MarginLayoutParams) {
                reminderView?.layoutParams as MarginLayoutParams
            } else {
                null
            }
            params?.let {
                val isFull = item?.style != TeleRemindItem.Style.BottomTipStick && isMcsFullState
                it.bottomMargin = computeBottomMargin(isFull)
            }
            requestLayout()
        }
        observer?.onShow(item)
    }

    fun notifyDismiss() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "416828384")) {
            ipChange!!.`ipc$dispatch`("416828384", arrayOf<Any?>(this))
            return
        }
        observer?.onDismiss()
    }

    @MainThread
    fun showReminder(item: TeleRemindItem?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1711760173")) {
            ipChange!!.`ipc$dispatch`("-1711760173", arrayOf<Any?>(this, item))
            return
        }
        if (item == null) {
            return
        }
        showItem(item)
    }

    /**
     * True gives 104 dp. False and null both give 74 dp, converted to pixels by DimenUtils.dp2px.
     */
    fun computeBottomMargin(isFull: Boolean?): Int {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "-994056276")) {
            ipChange!!.`ipc$dispatch`("-994056276", arrayOf<Any?>(this, isFull)) as Int
        } else DimenUtils.dp2px(context, if (isFull == true) fullMarginDp else compactMarginDp)
    }

    /**
     * False when MCSViewState.from yields null, for example when there is no current session.
     */
    val isMcsFullState: Boolean
        get() {
            val ipChange = `$ipChange`
            return if (AndroidInstantRuntime.support(ipChange, "-1237605122")) {
                ipChange!!.`ipc$dispatch`("-1237605122", arrayOf<Any?>(this)) as Boolean
            } else MCSViewState.from(ConfEngine.getInstance().getCurrentSession())?.isFullState ?: false
        }

    /**
     * The static handlers take the view as a parameter and are referenced by the lambdas built in
     * setReminderAction, inflateBottomTip and advanceRunnable.
     */
    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null

        @JvmStatic
        fun onViewStateChanged(reminder: TeleReminderViewV2, state: MCSViewState) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-180954916")) {
                ipChange!!.`ipc$dispatch`("-180954916", arrayOf<Any?>(reminder, state))
                return
            }
            reminder.reminderView?.let {
                val params = (it as ViewGroup).layoutParams as MarginLayoutParams
                params.bottomMargin = reminder.computeBottomMargin(state.isFullState)
                it.requestLayout()
            }
        }

        @JvmStatic
        fun handleActionClick(item: TeleRemindItem, reminder: TeleReminderViewV2, v: View?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-675591547")) {
                ipChange!!.`ipc$dispatch`("-675591547", arrayOf<Any?>(item, reminder, v))
                return
            }
            item.actionCallback?.run()
            if (item.dismissOnAction) {
                reminder.removeReminder(item)
            }
        }

        @JvmStatic
        fun handleSnackCloseClick(item: TeleRemindItem, reminder: TeleReminderViewV2, v: View?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1149617530")) {
                ipChange!!.`ipc$dispatch`("-1149617530", arrayOf<Any?>(item, reminder, v))
                return
            }
            item.closeCallback?.run()
            reminder.removeReminder(item)
        }

        @JvmStatic
        fun handleBottomCloseClick(item: TeleRemindItem, reminder: TeleReminderViewV2, v: View?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1623643513")) {
                ipChange!!.`ipc$dispatch`("-1623643513", arrayOf<Any?>(item, reminder, v))
                return
            }
            item.closeCallback?.run()
            reminder.removeReminder(item)
        }

        @JvmStatic
        fun handleBottomActionClick(item: TeleRemindItem, reminder: TeleReminderViewV2, v: View?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-2097669496")) {
                ipChange!!.`ipc$dispatch`("-2097669496", arrayOf<Any?>(item, reminder, v))
                return
            }
            item.actionCallback?.run()
            if (item.dismissOnAction) {
                reminder.removeReminder(item)
            }
        }

        @JvmStatic
        fun handleTextActionClick(item: TeleRemindItem, reminder: TeleReminderViewV2, v: View?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "1723271817")) {
                ipChange!!.`ipc$dispatch`("1723271817", arrayOf<Any?>(item, reminder, v))
                return
            }
            item.actionCallback?.run()
            if (item.dismissOnAction) {
                reminder.removeReminder(item)
            }
        }

        @JvmStatic
        fun handleConfirmClick(reminder: TeleReminderViewV2, item: TeleRemindItem, v: View?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-230598863")) {
                ipChange!!.`ipc$dispatch`("-230598863", arrayOf<Any?>(reminder, item, v))
                return
            }
            reminder.removeReminder(item)
        }

        @JvmStatic
        fun runShowNext(reminder: TeleReminderViewV2) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1527892175")) {
                ipChange!!.`ipc$dispatch`("-1527892175", arrayOf<Any?>(reminder))
                return
            }
            reminder.showNext()
        }

        @JvmStatic
        fun handleTxtKnownClick(reminder: TeleReminderViewV2, item: TeleRemindItem, v: View?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "612571715")) {
                ipChange!!.`ipc$dispatch`("612571715", arrayOf<Any?>(reminder, item, v))
                return
            }
            reminder.removeReminder(item)
        }
    }
}
