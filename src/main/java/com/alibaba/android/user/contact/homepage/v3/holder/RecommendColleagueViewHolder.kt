/*
 * Binds one contacts-home row that shows a title, an optional unread badge, an optional icon-font
 * glyph and up to four avatars of recommended colleagues. initViews finds the child views once and
 * stores them in the fields. bindData reads those fields, so initViews must run first or nothing
 * is bound. bindData renders only BranchRecommendColleagueModel and hides the row for any other
 * model. The model is set as the row's click listener, and its isVisible flag decides at the end
 * whether the row is shown or collapsed to zero size.
 */
package com.alibaba.android.user.contact.homepage.v3.holder

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsView
import com.alibaba.android.user.contact.homepage.v3.model.SubBranchModel
import com.alibaba.android.user.contact.homepage.v3.model.branch.BranchRecommendColleagueModel
import com.alibaba.android.user.contact.homepage.v3.view.BaseViewHolder
import unnamed.IdRes3
import unnamed.Layouts
import unnamed.PositionStatusHelper
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.UiDimens
import unnamed.ViewUtils

/**
 * 一些可以认识的同事 holder
 */
class RecommendColleagueViewHolder(itemView: View?) : BaseViewHolder<SubBranchModel?>(itemView) {
    /**
     * Root of the row; bindData returns without doing anything while this is null, so binding
     * depends on initViews having found root_view.
     */
    @JvmField
    var rootView: View? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var redDotView: AdsView? = null
    @JvmField
    var leftIconView: IconFontTextView? = null
    /**
     * Holds the avatar views; it is emptied and refilled on every bind, so a recycled row does not
     * keep avatars from an earlier model.
     */
    @JvmField
    var tagContainer: ViewGroup? = null
    override fun initViews(itemView: View?) {
        rootView = itemView?.findViewById(IdRes3.root_view)
        titleView = itemView?.findViewById(IdRes3.branch_title)
        redDotView = itemView?.findViewById(IdRes3.branch_reddot)
        leftIconView = itemView?.findViewById(IdRes3.left_branch_icon)
        tagContainer = itemView?.findViewById(IdRes3.tag_views)
    }

    override fun bindData(branchModel: SubBranchModel?) {
        val viewHolder = rootView
        if (viewHolder == null) {
            return
        }

        // A SubBranchModel of any other type hides the whole row instead of binding part of its
        // data.
        val data = branchModel as? BranchRecommendColleagueModel
        if (data == null) {
            viewHolder.setVisibility(View.GONE)
            return
        }
        // The exposure event is sent on every successful bind, so a row that is bound again
        // reports again.
        SpmTracker.getInstance().exposureManual("Contacts", "RecommendColleagueShow", null as MutableMap<String?, String?>?)

        PositionStatusHelper.applyPositionStatus(viewHolder, data.positionStatus)

        // The row is shown here so the title, badge and avatar steps work on a visible row; the
        // isVisible check at the end can still hide it.
        viewHolder.setVisibility(View.VISIBLE)
        ViewUtils.setTextSafe(titleView, data.title)

        // A null unread value hides the badge; otherwise setAdData receives the data and decides
        // how the badge looks.
        val unRead = data.unRead
        if (unRead != null) {
            redDotView?.setAdData(unRead)
        } else {
            redDotView?.setVisibility(View.GONE)
        }

        // 左边图标
        val leftIconFont = data.leftIconFont
        // A textResId of 0 or less counts as no icon, and the glyph view is hidden.
        if (leftIconFont != null && leftIconFont.textResId > 0) {
            ViewUtils.setViewVisible(leftIconView, View.VISIBLE)
            leftIconView?.setText(leftIconFont.textResId)
            val colorResId = leftIconFont.colorResId
            // A color or size of 0 or less leaves the view's current value in place, which on a
            // recycled holder may come from an earlier bind.
            if (colorResId > 0) {
                leftIconView?.setTextColor(ResourceUtils.getColor(colorResId))
            }
            val textSize = leftIconFont.textSize
            if (textSize > 0) {
                leftIconView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            }
        } else {
            ViewUtils.setViewVisible(leftIconView, View.GONE)
        }

        // 设置 avatar view
        val users = data.unReadAvatars?.take(4)
        // Only the first four unread avatars are used, so a list of six gives four views; null or
        // empty lists leave the container empty after this clear.
        tagContainer?.removeAllViews()
        if (!users.isNullOrEmpty()) {
            for ((index, user) in users.withIndex()) {
                val avatarView = AvatarImageView(viewHolder.context)
                val layoutParams = ViewGroup.MarginLayoutParams(
                    avatarSize,
                    avatarSize,
                )
                // The first avatar sits flush at the start and each later one gets smallSpacing on
                // its left, so four avatars need 4 × avatarSize + 3 × smallSpacing of width.
                if (index > 0) {
                    layoutParams.leftMargin = UiDimens.smallSpacing
                }
                avatarView.layoutParams = layoutParams
                avatarView.setTextSize(10f)
                avatarView.loadAvatar(user.name, user.avatarUrl)

                // The listener runs once just before the avatar is first drawn and then removes
                // itself.
                OneShotPreDrawListener.add(avatarView, RecommendColleagueViewHolderListener(avatarView))
                tagContainer?.addView(avatarView)
            }
        }

        // The model is the row's click listener, so a tap runs the model's own onClick.
        viewHolder.setOnClickListener(data)
        val lp = viewHolder.getLayoutParams()
        // Hidden rows also get 0×0 layout params so they take no space. Visible rows get full
        // width and content height back, which undoes an earlier collapse on a recycled view.
        if (data.isVisible) {
            viewHolder.setVisibility(View.VISIBLE)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            viewHolder.setVisibility(View.GONE)
            lp.width = 0
            lp.height = 0
        }
        viewHolder.setLayoutParams(lp)
    }

    companion object {
        @JvmStatic
        fun getLayoutId(): Int {
            return Layouts.fragment_contact_item_recommend_colleague_v5
        }

        /**
         * Each avatar is a square with a side of mediumSize plus smallSpacing.
         */
        @JvmField
        val avatarSize = UiDimens.mediumSize + UiDimens.smallSpacing
    }
}
