/*
 * Builds and shows a popup that lists thread-message menu actions beside an anchor view, sized
 * from the measured titles and the number of items. The companion's createPopup computes the width
 * and height, and decides whether the popup goes above or below the anchor. It then configures a
 * new instance and calls showPopup, which sets s disabled, puts a black mask view on the
 * activity's decor view and fades it in. Y inflates the content and s fills it with a RecyclerView
 * whose adapter runs the tapped action and then calls n. On dismiss the mask fades out and is then
 * removed, and s is enabled again.
 */
package com.alibaba.android.dingtalkim.thread.menu

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.popup.DtPopupWindow
import com.alibaba.android.dingtalkui.popup.DtPopupWindowWithArrow

import unnamed.BaseMenuAction
import unnamed.DimenIds
import unnamed.DrawableIds3
import unnamed.GrayConfigUtil
import unnamed.IdRes5
import unnamed.IntegerIds
import unnamed.LayoutRes3
import unnamed.ResourceUtils
import unnamed.StyleIds
import unnamed.TextMeasurer
import unnamed.ToastUtils

/**
 * Each entry of menus becomes one row, in list order.
 */
class ConvThreadMenuMorePopup(
    context: Context,
    private val menus: List<BaseMenuAction>
) : DtPopupWindow(context) {
    
    private var adapter: MenuMoreAdapter? = null
    private var recyclerView: RecyclerView? = null
    // 1: shown above the anchor, 2: shown below it
    private var yGravity: Int = 2
    /**
     * A full-screen black view added to the window's decor view while the popup shows; only its
     * alpha is animated.
     */
    private var dimView: View? = null
    /**
     * Set in showPopup from the context's activity; while it is null, adding and removing the mask
     * do nothing.
     */
    private var window: Window? = null
    
    companion object {
        /**
         * This is a getter, so every access re-reads the config. Padding, item padding,
         * backgrounds and mask alpha can therefore differ between calls.
         */
        private val isNewStyle: Boolean
            get() = GrayConfigUtil.isUiV8BubbleEnabled()
        
        private fun getPadding(context: Context): Int =
            ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_menu_more_padding)
        
        private fun getItemHeight(context: Context): Int =
            ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_menu_more_item_height)
        
        private fun getItemPadding(context: Context): Int =
            ResourceUtils.getDimensionPixelSize(
                context,
                if (isNewStyle) DimenIds.im_conv_thread_menu_more_item_padding_v8 else DimenIds.im_conv_thread_menu_more_item_padding
            )
        
        private fun getItemTextSize(context: Context): Int =
            ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_menu_more_item_text_size)
        
        private fun getMaxWidth(context: Context): Int =
            ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_menu_more_max_width)
        
        private fun getMaxHeight(context: Context): Int =
            ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_menu_more_max_height)
        
        private fun getTransparentColor(context: Context): Int =
            ResourceUtils.getColor(context, android.R.color.transparent)
        
        private fun getClearColor(context: Context): Int =
            ResourceUtils.getColor(context, android.R.color.transparent)
        
        /**
         * Returns null for a null or empty list; otherwise returns a popup that has already been
         * shown.
         */
        fun createPopup(context: Context, menus: List<BaseMenuAction>?, anchorView: View): ConvThreadMenuMorePopup? {
            if (menus.isNullOrEmpty()) return null
            
            val padding = if (isNewStyle) getPadding(context) else 0
            val maxWidth = getMaxWidth(context)
            val itemTextSize = getItemTextSize(context)
            val textMeasurer = TextMeasurer(context, itemTextSize)
            var textMaxWidth = 0
            for (menu in menus) {
                // The widest title wins, truncated to whole pixels.
                textMaxWidth = textMaxWidth.coerceAtLeast(textMeasurer.measureText(menu.title).toInt())
            }
            
            val iconWidth = ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_menu_more_item_icon_size)
            val margin1 = ResourceUtils.getDimensionPixelSize(context, DimenIds.im_conv_thread_menu_more_item_margin)
            val margin2 = ToastUtils.dp2px(context, 10.0f)
            val itemPadding = getItemPadding(context)
            // Example with itemPadding 12, icon 20, margin1 8, margin2 30 (10dp at 3x) and widest
            // title 100: 24+20+8+30+100 = 182.
            val width = itemPadding * 2 + iconWidth + margin1 + margin2 + textMaxWidth
            val finalWidth = width.coerceAtMost(maxWidth)
            // maxWidth caps only the item width; the outer padding is added on both sides after
            // the cap.
            val popupWidth = finalWidth + padding * 2
            
            val maxHeight = getMaxHeight(context)
            val itemHeight = getItemHeight(context)
            val height = itemHeight * menus.size
            // Example: 5 items of 48px give 240. That value is capped at maxHeight, and the
            // padding is then added twice.
            val popupHeight = height.coerceAtMost(maxHeight) + padding * 2
            
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            // Screen coordinates, so this compares directly with screenHeight below.
            val top = location[1]
            val activity = ToastUtils.getActivity(context)
            val screenHeight = ToastUtils.getScreenHeight(activity)
            
            // Not enough room below the anchor: show the popup above it
            val showAbove = top + anchorView.height + popupHeight > screenHeight
            val gravity = if (showAbove) 1 else 2
            val offset = ToastUtils.dp2px(context, 8.0f)
            val yOffset = if (showAbove) -offset else offset
            
            // The finally block runs handleAnchorView even if showing throws; the exception still
            // propagates to the caller.
            return try {
                val popup = ConvThreadMenuMorePopup(context, menus)
                popup.J(popupWidth)
                popup.D(popupHeight)
                popup.K(4)
                // The override of L also stores the gravity in yGravity, which s reads to pick the
                // animation style.
                popup.L(gravity)
                popup.G(yOffset)
                popup.d0(getTransparentColor(context))
                popup.j0(getClearColor(context))
                popup.A(anchorView)
                popup.showPopup()
                popup
            } finally {
                ToastUtils.handleAnchorView(context, anchorView)
            }
        }
    }
    
    /**
     * s reads yGravity here, so the value passed to L affects the animation only if L ran before
     * this. Until then the default of 2 selects the below style.
     */
    override fun s(contentView: View?, popupWindow: DtPopupWindowWithArrow?) {
        super.s(contentView, popupWindow)
        q().isOutsideTouchable = true
        q().setBackgroundDrawable(ContextCompat.getDrawable(K, DrawableIds3.transprent))
        q().animationStyle = if (yGravity == 1) {
            StyleIds.ConvThreadMenuMorePopupAnimAbove
        } else {
            StyleIds.ConvThreadMenuMorePopupAnimBelow
        }
        val pop = p()
        pop.setPadding(0, 0, 0, 0)
        
        // The content view may be null, so every later list call goes through the nullable
        // recyclerView.
        recyclerView = contentView?.findViewById(IdRes5.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(K)
        val menuAdapter = MenuMoreAdapter()
        menuAdapter.addMenus(menus)
        adapter = menuAdapter
        recyclerView?.adapter = menuAdapter
        
        // This is the same padding that createPopup added twice to each dimension, so the list
        // fits inside the computed size.
        if (ConvThreadMenuMorePopup.isNewStyle) {
            val pad = ConvThreadMenuMorePopup.getPadding(K)
            recyclerView?.setPadding(pad, pad, pad, pad)
        }
    }
    
    @SuppressLint("InflateParams", "MissingInflatedId")
    override fun Y(viewGroup: ViewGroup): View {
        val contentView = LayoutInflater.from(K).inflate(LayoutRes3.im_conv_thread_menu_more, null)
        contentView?.setBackgroundResource(
            if (ConvThreadMenuMorePopup.isNewStyle) DrawableIds3.im_bg_conv_thread_menu_more_v8 else DrawableIds3.im_bg_conv_thread_menu_more
        )
        return contentView
    }
    
    /**
     * Nothing is added if window is null or its decor view is not a ViewGroup.
     */
    private fun addMaskView() {
        val view = View(K)
        view.setBackgroundColor(Color.BLACK)
        dimView = view
        dimView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val decorView = window?.decorView
        val rootContainer = decorView as? ViewGroup
        rootContainer?.addView(dimView)
    }
    
    private fun removeMaskView() {
        val view = dimView ?: return
        val decorView = window?.decorView
        val rootContainer = decorView as? ViewGroup
        rootContainer?.removeView(view)
    }
    
    /**
     * Linear fade from fromAlpha to toAlpha. onComplete runs from onAnimationEnd, which Android
     * also calls after a cancel.
     */
    private fun animateMaskAlpha(fromAlpha: Float, toAlpha: Float, durationMs: Long, onComplete: (() -> Unit)? = null) {
        val animator = ValueAnimator.ofFloat(fromAlpha, toAlpha)
        animator.duration = durationMs
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            setMaskAlpha(alpha)
        }
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                onComplete?.invoke()
            }
        })
        animator.start()
    }
    
    private fun setMaskAlpha(alpha: Float) {
        dimView?.alpha = alpha
    }
    
    /**
     * The target alpha of the fade-in and the start alpha of the fade-out, so the two animations
     * meet.
     */
    private fun getMaskStartAlpha(): Float = if (isNewStyle) 0.2f else 0.5f
    
    private fun getSlideInDuration(): Long =
        K.resources.getInteger(IntegerIds.im_conv_thread_menu_more_slide_in_duration).toLong()
    
    private fun getSlideOutDuration(): Long =
        K.resources.getInteger(IntegerIds.im_conv_thread_menu_more_slide_out_duration).toLong()
    
    /**
     * The mask is removed only after the fade-out ends, so it stays on screen for the slide-out
     * duration after super.onDismiss runs.
     */
    override fun onDismiss() {
        animateMaskAlpha(getMaskStartAlpha(), 0f, getSlideOutDuration()) {
            removeMaskView()
        }
        super.onDismiss()
        s?.isEnabled = true
    }
    
    override fun L(gravity: Int): DtPopupWindowWithArrow {
        yGravity = gravity
        return super.L(gravity) as DtPopupWindowWithArrow
    }
    
    /**
     * window must be assigned before addMaskView, which reads it to find the decor view.
     */
    fun showPopup() {
        s?.isEnabled = false
        M()
        val activity: Activity? = ToastUtils.getActivity(s.context)
        window = activity?.window
        
        addMaskView()
        animateMaskAlpha(0f, getMaskStartAlpha(), getSlideInDuration())
    }
    
    /**
     * The adapter is also the click listener for every row view it creates.
     */
    inner class MenuMoreAdapter : RecyclerView.Adapter<MenuMoreViewHolder>(), View.OnClickListener {
        private val items: MutableList<BaseMenuAction> = mutableListOf()
        
        @SuppressLint("NotifyDataSetChanged")
        fun addMenus(menus: List<BaseMenuAction>) {
            items.addAll(menus)
            notifyDataSetChanged()
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuMoreViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes3.im_conv_thread_menu_more_item, parent, false)
            view.setOnClickListener(this)
            return MenuMoreViewHolder(view)
        }
        
        override fun onBindViewHolder(holder: MenuMoreViewHolder, position: Int) {
            // True for every row except the last when there are at least two. With 3 items,
            // positions 0 and 1 get true.
            val hasNext = position < itemCount - 1 && itemCount > 1
            holder.bind(items[position], hasNext, itemCount)
        }
        
        override fun getItemCount(): Int = items.size
        
        /**
         * bind stores the action in the row's tag. If the tag is not a BaseMenuAction nothing
         * executes, but n is still called.
         */
        override fun onClick(v: View?) {
            (v?.tag as? BaseMenuAction)?.execute()
            this@ConvThreadMenuMorePopup.n()
        }
    }
    
    class MenuMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The icon text is the string resource looked up with item.order, tinted with
         * item.baseColor.
         */
        fun bind(item: BaseMenuAction, showDivider: Boolean, groupSize: Int) {
            // The tag is how the shared onClick finds which action was tapped.
            itemView.tag = item
            
            val iconView = itemView.findViewById<com.alibaba.android.dingtalkui.icon.DtIconFontTextView>(IdRes5.iv_icon)
            iconView.text = ResourceUtils.getString(itemView.context, item.order)
            iconView.setTextColor(item.baseColor)
            
            val textView = itemView.findViewById<android.widget.TextView>(IdRes5.tv_name)
            textView.text = item.title
            
            val dividerView = itemView.findViewById<View>(IdRes5.divider)
            dividerView.visibility = View.GONE
            
            // groupSize comes from the adapter's itemCount.
            applyBackground(adapterPosition, groupSize)
            applyHorizontalPadding()
        }
        
        private fun applyBackground(position: Int, groupSize: Int) {
            // Example with 3 items: position 0 gets top, 1 gets middle and 2 gets bottom; a single
            // item gets the plain item background.
            val drawableRes = when {
                groupSize == 1 -> DrawableIds3.im_bg_conv_thread_menu_more_item
                position == 0 -> DrawableIds3.im_bg_conv_thread_menu_more_item_top
                position == groupSize - 1 -> DrawableIds3.im_bg_conv_thread_menu_more_item_bottom
                else -> DrawableIds3.im_bg_conv_thread_menu_more_item_middle
            }
            
            val drawable = ResourceUtils.getDrawable(itemView.context, drawableRes)
            // In the new style every row gets the same pressed background whatever its position.
            if (ConvThreadMenuMorePopup.isNewStyle) {
                itemView.setBackground(ResourceUtils.getDrawable(itemView.context, DrawableIds3._ui_private_bottom_sheet_item_bg_press))
            } else {
                itemView.setBackground(drawable)
            }
        }
        
        /**
         * Only the horizontal padding is set; the vertical padding is zeroed, so the row height
         * comes from the item layout.
         */
        private fun applyHorizontalPadding() {
            val pad = ConvThreadMenuMorePopup.getItemPadding(itemView.context)
            itemView.setPadding(pad, 0, pad, 0)
        }
    }
}
