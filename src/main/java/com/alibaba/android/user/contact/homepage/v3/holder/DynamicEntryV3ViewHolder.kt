/*
 * Binds a SubBranchModel into a reusable list row that has an optional icon, a title, an unread
 * badge, optional right-side text and a divider. initViews looks up the child views and widens the
 * image's right margin. bindData then fills them from the model. bindData reads the lateinit
 * fields, so it must run after initViews has received a non-null view. Clicks are passed back to
 * the model.
 */
package com.alibaba.android.user.contact.homepage.v3.holder

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.dingui.grouplist.DtBizListItemView
import com.alibaba.android.user.contact.homepage.v3.model.SubBranchModel
import com.alibaba.android.user.contact.homepage.v3.view.BaseViewHolder
import unnamed.DimensUtils
import unnamed.IconDrawables
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.PositionStatusHelper
import unnamed.UiDimens
import unnamed.ViewUtils

class DynamicEntryV3ViewHolder(itemView: View) : BaseViewHolder<SubBranchModel>(itemView) {
    /**
     * These fields are assigned only in initViews, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var listItemView: DtBizListItemView//item 动态入口
    lateinit var divider: View//分隔线

    /**
     * If itemView is null, nothing is assigned, and a later bindData would fail on rootView.
     */
    override fun initViews(itemView: View?) {
        itemView?.let { item ->
            this.rootView = item.findViewById(IdRes3.root_view)
            this.listItemView = item.findViewById(IdRes3.item_view)
            val commonImageView = this.listItemView.commonImageView
            //调节右边距为16dp
            val params = commonImageView.layoutParams as ViewGroup.MarginLayoutParams
            val rightMargin = DimensUtils.dpToPx(commonImageView.context, 16f)
            params.setMargins(params.leftMargin, params.topMargin, rightMargin, params.bottomMargin)
            // The params object is assigned back so that the view applies the changed margin.
            commonImageView.layoutParams = params
            this.divider = item.findViewById(IdRes3.divider_line)
        }
    }

    override fun bindData(model: SubBranchModel?) {
        model ?: return
        val context = this.rootView.context ?: return

        // The same row height is given to the icon drawable so that the icon is sized to the row.
        val height: Float = UiDimens.listItemHeight

        //创建图标-支持图片类型的图标
        if (model.getIconDrawableConfig() != null) {
            // The icon type and drawable are changed only when the model supplies an icon config.
            listItemView.setIconType(2)
            listItemView.setIconDrawable(
                IconDrawables.createIconDrawable(context, model.getIconDrawableConfig()!!, height)
            )
        }

        //右侧文字
        if (model.rightText.isNullOrEmpty()) {
            // With no right text, the 4:1 weights give the content 80% of the width; with right
            // text, 3:2 gives 60% to the content and 40% to the action text.
            listItemView.contentLayoutWeight = 4f
            listItemView.actionLayoutWeight = 1f
        } else {
            listItemView.contentLayoutWeight = 3f
            listItemView.actionLayoutWeight = 2f
        }

        //标题
        listItemView.setTitleText(model.title)
        // Long titles are limited to a single line so that they do not push the row past its fixed
        // height.
        listItemView.titleMain?.maxLines = 1
        listItemView.adsView.setUnreadCount(model.unRead)
        listItemView.setActionTitle(model.rightText)
        PositionStatusHelper.applyPositionStatus(listItemView, model.positionStatus)
        // The listener is replaced on every bind, so it always captures the model that is bound
        // now.
        listItemView.setOnClickListener { v -> onItemClick(model, v) }

        //分割线
        ViewUtils.setVisibilityAll(
            if (model.hasDivider) View.VISIBLE else View.GONE,
            divider,
        )
    }

    /**
     * The tapped view is passed along, so the model handles the click with its own onClick.
     */
    private fun onItemClick(model: SubBranchModel, v: View) {
        model.onClick(v)
    }

    companion object {
        /**
         * The holder's creator uses this layout id, and it must contain the root_view, item_view
         * and divider_line ids that initViews looks up.
         */
        @JvmStatic
        fun getLayoutId(): Int {
            return LayoutRes.contact_item_dynamic_entry_v3
        }
    }
}
