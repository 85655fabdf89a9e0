/*
 * A title bar that inflates a fixed layout holding a back button, a title block (title, subtitle,
 * arrow and no-notice icons) and a strip of menu item views. The constructor reads the
 * `title_center` attribute, inflates the layout and binds its views into nullable fields; each
 * setter then works through those fields and does nothing for any field left null. `setMenuItems`
 * reuses the existing menu children, trims the extras and appends new views that
 * `createMenuItemView` and `bindMenuItem` build. When centering is on, `onLayout` runs after the
 * normal layout pass and moves the title block to the middle of the space the side views leave
 * free. It also moves the subtitle left once.
 */
package com.alibaba.alimei.mail.widget

import android.content.Context
import android.text.TextUtils
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.alimei.menu.OnMenuItemClickListener
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView

import unnamed.ColorRes6
import unnamed.DimensionRes
import unnamed.LayoutIds2
import unnamed.MenuAction
import unnamed.ResourceUtils
import unnamed.StyleableRes
import unnamed.TitleTransition
import unnamed.ToastUtils
import unnamed.ViewFinder
import unnamed.ViewIds2

class CMailActionBarView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var normalActionBar: ViewGroup? = null
    private var backButton: TextView? = null
    private var titleLayout: ViewGroup? = null
    private var titleText: TextView? = null
    private var subTitle: TextView? = null
    private var noNoticeIcon: TextView? = null
    private var arrowIcon: TextView? = null
    private var menuLayout: ViewGroup? = null

    // Read from the styled attribute, defaulting to true. When false, `onLayout` keeps the
    // layout's own title placement.
    private var titleCenter = true
    // Set once the subtitle has been moved with a real position, so later layout passes do not
    // shift it again.
    private var subTitleShifted: Boolean = false

    init {
        // The typed array must be recycled once the value is read, as the next line does.
        val styledAttributes = context.obtainStyledAttributes(attrs, StyleableRes.CMailActionBarView, defStyleAttr, 0)
        titleCenter = styledAttributes.getBoolean(StyleableRes.CMailActionBarView_title_center, true)
        styledAttributes.recycle()
        // The view is inflated with no parent, so its layout params are supplied in `addView`.
        // Every field stays null until `bindViews` runs.
        val actionBarView = View.inflate(context, LayoutIds2.cmail_actionbar_layout, null)
        addView(actionBarView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bindViews(actionBarView)
    }

    // The text size and padding come from dimension resources. `bindMenuItem` may later replace
    // the text size from the menu's own resource.
    fun createMenuItemView(context: Context): IconFontTextView {
        val textSize = context.resources.getDimensionPixelSize(DimensionRes.alm_cmail_font_size_s24).toFloat()
        val padding = context.resources.getDimensionPixelSize(DimensionRes.dp8)
        val menuItemView = IconFontTextView(context)
        menuItemView.setPadding(padding, 0, padding, 0)
        menuItemView.isClickable = true
        menuItemView.gravity = Gravity.CENTER_VERTICAL
        menuItemView.setTextColor(ResourceUtils.getColor(ColorRes6.cmail_icon_color_selector))
        menuItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        return menuItemView
    }

    fun bindViews(actionBarView: View) {
        normalActionBar = ViewFinder.findView(actionBarView, ViewIds2.normal_actionbar)
        backButton = ViewFinder.findView(actionBarView, ViewIds2.menu_back)
        titleLayout = ViewFinder.findView(actionBarView, ViewIds2.title_layout)
        titleText = ViewFinder.findView(actionBarView, ViewIds2.title)
        noNoticeIcon = ViewFinder.findView(actionBarView, ViewIds2.icon_no_notice)
        arrowIcon = ViewFinder.findView(actionBarView, ViewIds2.tv_icon_arrow)
        subTitle = ViewFinder.findView(actionBarView, ViewIds2.sub_title)
        menuLayout = ViewFinder.findView(actionBarView, ViewIds2.menu_layout)
    }

    fun rotateArrow(rotation: Float) {
        // The transition has to start before the rotation changes, so the change animates within
        // the title layout.
        TransitionManager.beginDelayedTransition(titleLayout, TitleTransition())
        arrowIcon?.rotation = rotation
    }

    // Existing children are rebound in place, extras are removed and missing ones are created. For
    // example, with 3 children and 5 items, 3 are rebound and 2 are added. With 5 children and 2
    // items, 2 are rebound and indices 4, 3 and 2 are removed. A null list clears the strip, and
    // so does an empty one because `changedCount` is then 0.
    fun setMenuItems(menuList: List<MenuAction>?, menuItemClickListener: OnMenuItemClickListener<View>?) {
        if (menuLayout == null) {
            return
        }
        val childCount = menuLayout?.childCount ?: 0
        if (menuList != null) {
            val changedCount = Math.min(menuList.size, childCount)
            var i = 0
            while (i < changedCount) {
                // Each reused child is cast, so the menu layout is expected to hold only
                // `IconFontTextView` children.
                bindMenuItem(menuLayout?.getChildAt(i) as IconFontTextView?, menuList[i], menuItemClickListener)
                i++
            }
            // Remove surplus views from the end so the remaining indices stay valid.
            for (j in childCount - 1 downTo changedCount) {
                menuLayout?.removeViewAt(j)
            }
            // New views are appended in list order after the kept ones, so each child index
            // matches its item index.
            for (i in changedCount until menuList.size) {
                val menuItemView = createMenuItemView(context)
                bindMenuItem(menuItemView, menuList[i], menuItemClickListener)
                menuLayout?.addView(menuItemView)
            }
        } else {
            menuLayout?.removeAllViews()
        }
    }

    // The label is chosen in order: text resource when it is above 0, then plain text, then the
    // icon-font code. If none is set, the method returns early and a reused view keeps its earlier
    // text and click listener.
    fun bindMenuItem(menuItemView: IconFontTextView?, menu: MenuAction, menuItemClickListener: OnMenuItemClickListener<View>?) {
        if (menuItemView == null) {
            return
        }
        val textRes = menu.textRes
        val text = menu.text
        val fontCode = menu.iconFont
        if (textRes <= 0 && TextUtils.isEmpty(text) && TextUtils.isEmpty(fontCode)) {
            return
        }
        if (textRes > 0) {
            menuItemView.setText(textRes)
        } else {
            if (!TextUtils.isEmpty(text)) {
                menuItemView.text = text
            } else {
                menuItemView.text = fontCode
            }
        }
        val contentDescription = menu.contentDescription
        // A null description leaves any earlier description on a reused view in place.
        if (contentDescription != null) {
            menuItemView.contentDescription = contentDescription
        }
        // A positive size resource replaces the default size set in `createMenuItemView`;
        // otherwise the current size stays.
        if (menu.textSizeRes > 0) {
            menuItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ToastUtils.getFontSize(context, menu.textSizeRes).toFloat())
        }
        // The lambda captures this item's `MenuAction`, so each view reports its own item. A null
        // listener makes the click do nothing.
        menuItemView.setOnClickListener { v -> dispatchMenuItemClick(menuItemClickListener, menu, v) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!titleCenter) {
            return
        }
        if (titleLayout?.visibility == View.GONE) {
            return
        }

        val normalActionBar = this.normalActionBar ?: return
        // Center the title block within the free space left by the side views.
        val actionBarWidth = normalActionBar.measuredWidth
        val center = actionBarWidth / 2
        var paddingLeft = normalActionBar.paddingLeft
        var paddingRight = actionBarWidth - normalActionBar.paddingRight
        // Only children lying wholly on one side of the center narrow the edges. The nearest right
        // edge on the left side and the nearest left edge on the right side win.
        for (i in 0 until normalActionBar.childCount) {
            val child = normalActionBar.getChildAt(i) ?: continue
            if (child.right < center && child.right > paddingLeft) {
                paddingLeft = child.right
            }
            if (child.left > center && child.left < paddingRight) {
                paddingRight = child.left
            }
        }
        val minSpace: Int
        val rightSpace = paddingRight - center
        // Twice the smaller half-span lets a centered block fit on both sides. In the example, the
        // right span is 100 and the left span is 140, so `minSpace` is 200.
        minSpace = if (rightSpace > center - paddingLeft) {
            (center - paddingLeft) * 2
        } else {
            rightSpace * 2
        }
        val arrowWidth = if (arrowIcon?.visibility == View.VISIBLE) arrowIcon?.measuredWidth ?: 0 else 0
        val noticeWidth = if (noNoticeIcon?.visibility == View.VISIBLE) noNoticeIcon?.measuredWidth ?: 0 else 0
        val titleHeight = titleLayout?.measuredHeight ?: 0
        // The title layout is re-measured with at most `minSpace` of width, keeping its measured
        // height exactly.
        titleLayout?.measure(View.MeasureSpec.makeMeasureSpec(minSpace, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(titleHeight, View.MeasureSpec.EXACTLY))
        val displayTop = titleLayout?.top ?: 0
        val displayBottom = titleLayout?.bottom ?: 0
        // Visible arrow and no-notice widths are added, while GONE icons count as 0. A title 150
        // wide with an arrow 20 wide gives 170, centered by `shr 1` at left 115 and right 285.
        val displayWidth = (titleLayout?.measuredWidth ?: 0) + arrowWidth + noticeWidth
        val displayLeft = (actionBarWidth - displayWidth) shr 1
        val displayRight = displayLeft + displayWidth
        titleLayout?.layout(displayLeft, displayTop, displayRight, displayBottom)
        if (subTitleShifted) {
            return
        }
        // The subtitle moves left by half the icon widths, so an arrow 20 wide shifts it by 10.
        // The flag is set only once the subtitle's right edge is above 0, meaning it has a real
        // position.
        val pad = (arrowWidth + noticeWidth) / 2
        val subTitle = this.subTitle
        if (subTitle != null) {
            subTitle.layout(subTitle.left - pad, subTitle.top, subTitle.right - pad, subTitle.bottom)
            if (subTitle.right > 0) {
                subTitleShifted = true
            }
        }
    }

    fun getMenuLayout(): ViewGroup? {
        return menuLayout
    }

    fun getTitleLayout(): View? {
        return titleLayout
    }

    fun setArrowIcon(id: Int) {
        arrowIcon?.setText(id)
    }

    fun setArrowVisible(visible: Boolean) {
        arrowIcon?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackClickListener(clickListener: View.OnClickListener?) {
        backButton?.setOnClickListener(clickListener)
    }

    fun setBackVisible(visible: Boolean) {
        // Hiding uses INVISIBLE, so the back button keeps its space, while the arrow and notice
        // icons use GONE.
        backButton?.visibility = if (visible) VISIBLE else View.INVISIBLE
    }

    fun setNoNoticeIconVisible(visible: Boolean) {
        noNoticeIcon?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnTitleClickListener(clickListener: View.OnClickListener?) {
        titleLayout?.setOnClickListener(clickListener)
    }

    // A null value is ignored and leaves the current text, so clearing needs an empty string;
    // `setTitle` works the same way.
    fun setSubTitle(subTitle: CharSequence?) {
        if (subTitle != null) {
            this.subTitle?.text = subTitle
        }
    }

    fun setTitle(title: CharSequence?) {
        if (title != null) {
            this.titleText?.text = title
        }
    }

    private fun dispatchMenuItemClick(menuItemClickListener: OnMenuItemClickListener<View>?, menu: MenuAction, view: View?) {
        if(menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(menu, view)
        }
    }
}
