/*
 * Shows the contacts tab's rows from dataList, one model per row. Each model's item type's ordinal
 * serves as the row's view type, and onCreateViewHolder turns that number back into the type to
 * pick and inflate the holder. The holder gets initViews once when made, then bindData with the
 * model at its position each time it is bound.
 */
package com.alibaba.android.user.contact.homepage.v3.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.user.contact.homepage.v3.holder.DynamicEntryV3ViewHolder
import com.alibaba.android.user.contact.homepage.v3.holder.FormerOrgCardViewHolder
import com.alibaba.android.user.contact.homepage.v3.holder.InviteColleagueBottomGuideViewHolder
import com.alibaba.android.user.contact.homepage.v3.holder.OrgCreateGuideCardViewHolder
import com.alibaba.android.user.contact.homepage.v3.holder.RecommendColleagueBottomGuideViewHolder
import com.alibaba.android.user.contact.homepage.v3.holder.RecommendColleagueViewHolder
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.DividerModel
import unnamed.DimensUtils

/** The contacts tab's list: each row's holder follows the row's item type. */
class HomeContactRecyclerAdapter(
    private val activity: Activity?,
    private val pageConfig: ContactPageConfig?
) : RecyclerView.Adapter<BaseViewHolder<BaseHomeViewModel>>() {

    /**
     * The rows in display order; positions given to getItemViewType and onBindViewHolder index
     * straight into this list.
     */
    val dataList: MutableList<BaseHomeViewModel> = ArrayList()

    private class DividerViewHolder(itemView: View) : BaseViewHolder<BaseHomeViewModel>(itemView) {
        override fun bindData(model: BaseHomeViewModel?) {
            // A divider is a bare View whose height is set at bind time, so one holder serves any
            // height; a model that is not a DividerModel gives height 0, and a heightDp of 8
            // becomes dpToPx of 8f pixels.
            val height = (model as? DividerModel)?.heightDp ?: 0
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DimensUtils.dpToPx(itemView.context, height.toFloat())
            )
        }
    }

    /**
     * Copies the given rows, or leaves the list empty on null; it makes no notify call, so the
     * screen follows the new list only once the adapter is notified, as applySkin does.
     */
    fun setData(list: List<BaseHomeViewModel>?) {
        dataList.clear()
        if (list != null) dataList.addAll(list)
    }

    /** Binds the rows again so that they take the home screen's current skin. */
    fun applySkin() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The ordinal is the view type, so it must line up with ItemType.values() in
     * onCreateViewHolder; a position outside dataList throws here.
     */
    override fun getItemViewType(position: Int): Int = dataList[position].itemType.ordinal

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseHomeViewModel> {
        val inflater = LayoutInflater.from(parent.context)
        fun inflate(layoutId: Int): View = inflater.inflate(layoutId, parent, false)
        val holder: BaseViewHolder<*> = when (BaseHomeViewModel.ItemType.values()[viewType]) {
            BaseHomeViewModel.ItemType.Divider -> DividerViewHolder(View(parent.context))
            // These two item types keep separate view types, and so separate recycled holders,
            // though both use the same holder class and layout.
            BaseHomeViewModel.ItemType.SubBranchV2,
            BaseHomeViewModel.ItemType.DynamicEntryV2 -> DynamicEntryV3ViewHolder(inflate(DynamicEntryV3ViewHolder.getLayoutId()))
            BaseHomeViewModel.ItemType.RecommendColleague -> RecommendColleagueViewHolder(inflate(RecommendColleagueViewHolder.getLayoutId()))
            BaseHomeViewModel.ItemType.RecommendColleagueBottomGuide -> RecommendColleagueBottomGuideViewHolder(inflate(RecommendColleagueBottomGuideViewHolder.getLayoutId()))
            BaseHomeViewModel.ItemType.InviteColleagueBottomGuide -> InviteColleagueBottomGuideViewHolder(inflate(InviteColleagueBottomGuideViewHolder.getLayoutId()))
            BaseHomeViewModel.ItemType.OrgCreateGuideCard -> OrgCreateGuideCardViewHolder(inflate(OrgCreateGuideCardViewHolder.getLayoutId()))
            BaseHomeViewModel.ItemType.FormerOrgCard -> FormerOrgCardViewHolder(inflate(FormerOrgCardViewHolder.getLayoutId()))
        }
        // Runs once per new holder, before its first bindData, so holders can look up their child
        // views here.
        holder.initViews(holder.itemView)
        return holder as BaseViewHolder<BaseHomeViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseHomeViewModel>, position: Int) {
        holder.bindData(dataList[position])
    }
}
