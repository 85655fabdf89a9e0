/*
 * Shows a swipe hint card with a title, a description and an optional action area. The action area
 * holds an icon shown as text, an action label and an image. The constructor reads the directionx
 * attribute (default 0), then inflates the layout and caches its child views. setSwipModel later
 * fills those views from a SwipModel. When the model shows an action, the measured width of the
 * action text decides how far the image is pushed away from it, and the direction decides which
 * side each one sits on.
 */
package com.alibaba.alimei.mail.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import unnamed.LayoutIds2
import unnamed.StyleableIds
import unnamed.SwipModel
import unnamed.ToastUtils
import unnamed.ViewFinder
import unnamed.ViewIds2

class MailSwipCardView : FrameLayout {

    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var actionViewLayout: ViewGroup? = null
    private var actionLayoutParent: ViewGroup? = null
    private var actionLayout: ViewGroup? = null
    private var actionIcon: TextView? = null
    private var actionTextDesc: TextView? = null
    private var actionImage: ImageView? = null
    private var direction: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.MailSwipCardView)
        // A value of 0 puts the action text on the right; any other value mirrors the layout.
        direction = a.getInt(StyleableIds.MailSwipCardView_directionx, 0)
        a.recycle()
        init(context)
    }

    fun initViews(context: Context) {
        // Inflates into this view itself, so the returned root is this FrameLayout and the lookups
        // below search its new children.
        val rootView = View.inflate(context, LayoutIds2.alm_view_mail_swip_card, this)
        titleView = ViewFinder.findView(rootView, ViewIds2.card_title) as TextView?
        descView = ViewFinder.findView(rootView, ViewIds2.card_desc) as TextView?
        actionViewLayout = ViewFinder.findView(rootView, ViewIds2.action_view_layout) as ViewGroup?
        actionLayoutParent = ViewFinder.findView(rootView, ViewIds2.action_layout_parent) as ViewGroup?
        actionLayout = ViewFinder.findView(rootView, ViewIds2.action_layout) as ViewGroup?
        actionIcon = ViewFinder.findView(rootView, ViewIds2.action_icon) as TextView?
        actionTextDesc = ViewFinder.findView(rootView, ViewIds2.action_text_desc) as TextView?
        actionImage = ViewFinder.findView(rootView, ViewIds2.action_image) as ImageView?
    }

    fun setSwipModel(model: SwipModel) {

        if (titleView != null) {
            titleView!!.text = model.getTitle()
        }

        if (descView != null) {
            descView!!.text = model.getDescription()
        }

        if (actionViewLayout != null) {
            // Uses GONE so the hidden action area takes no space; the action views below then keep
            // whatever they showed before.
            actionViewLayout!!.visibility = if (model.showAction()) View.VISIBLE else View.GONE
        }

        if (model.showAction()) {
            if (actionIcon != null) {
                actionIcon!!.text = context.getString(model.getActionIconRes())
            }

            if (actionTextDesc != null) {
                actionTextDesc!!.text = model.getActionText()
            }

            if (actionLayoutParent != null) {
                actionLayoutParent!!.setBackgroundColor(model.getActionBackgroundColor())
            }


            // The icon is a TextView showing a string resource, so both parts are measured as text
            // with their own paints. For example, label 80px plus icon 24px plus 16px padding on
            // each side gives 136px.
            val descWidth = Layout.getDesiredWidth(model.getActionText(), actionTextDesc?.paint)
            val iconWidth = Layout.getDesiredWidth(resources.getString(model.getActionIconRes()), actionIcon?.paint)

            var textWidth = descWidth + iconWidth

            if (actionLayout != null) {
                textWidth += (actionLayout!!.paddingLeft + actionLayout!!.paddingRight).toFloat()
            }

            // Fallbacks when the text measures as nothing: first the layout's last measured width,
            // then a fresh measure with spec 0 (UNSPECIFIED). 120dp is used only when actionLayout
            // is null.
            if (textWidth <= 0) {
                textWidth = (actionLayout?.measuredWidth ?: 0).toFloat()
                if (textWidth <= 0) {
                    actionLayout?.measure(0, 0)
                    textWidth = (actionLayout?.measuredWidth ?: ToastUtils.dp2px(context, 120f)).toFloat()
                }
            }

            val greatestWidth = textWidth.toInt()

            // Both casts require the action layout and the image to sit directly inside
            // FrameLayouts in the inflated layout.
            val actionLayoutParams = actionLayout?.layoutParams as FrameLayout.LayoutParams
            val imageLayoutParams = actionImage?.layoutParams as FrameLayout.LayoutParams

            if (direction == 0) {
                actionLayoutParams.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                imageLayoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                // The image stops greatestWidth short of the right edge, and FIT_END pins it
                // against the action text. With 136px, the image ends 136px from the right.
                imageLayoutParams.rightMargin = greatestWidth
                actionImage?.scaleType = ImageView.ScaleType.FIT_END
            } else {
                actionLayoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                imageLayoutParams.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                // Mirror case: the text is on the left, the image's bounds start greatestWidth
                // from the left edge, and FIT_START aligns the image to that start.
                imageLayoutParams.leftMargin = greatestWidth
                actionImage?.scaleType = ImageView.ScaleType.FIT_START
            }

            actionImage?.setImageResource(model.getActionImageRes())
        }
    }

    fun init(context: Context) {
        initViews(context)
    }
}
