/*
 * Shows a card that invites the user to create an organization. initViews finds the views once and
 * gives the button its click: it logs a click, then opens either a personal banner page or the
 * create-organization flow, chosen by a feature flag read at click time. bindData fills in the
 * title, subtitle and button text from the model, applies the model's position status to the card
 * and sets the image container's corner radius.
 */
package com.alibaba.android.user.contact.homepage.v3.holder

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.user.contact.homepage.v3.model.OrgCreateGuideCardModel
import com.alibaba.android.user.contact.homepage.v3.view.BaseViewHolder
import unnamed.ContactFeatureFlags
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.PageNavigator
import unnamed.PositionStatusHelper
import unnamed.SpmTracker
import unnamed.UiDimens

class OrgCreateGuideCardViewHolder(itemView: View) : BaseViewHolder<OrgCreateGuideCardModel>(itemView) {

    companion object {

        @JvmStatic
        fun getLayoutId(): Int {
            return LayoutRes.fragment_contact_item_org_create_guide
        }
    }


    /**
     * lateinit, so initViews must run before bindData, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView
    private lateinit var btnView: TextView
    private lateinit var picContainerView : CardView


    override fun initViews(view: View?) {
        titleView = itemView.findViewById(IdRes3.tv_title)
        subTitleView = itemView.findViewById(IdRes3.tv_desc)
        btnView = itemView.findViewById(IdRes3.btn_create)
        btnView.setOnClickListener {
            uploadClick("create_team_large")
            // The flag is read on each click, not at creation, so a change applies without
            // rebinding.
            if (ContactFeatureFlags.isCreateOrgLinkSourceReplaceEnabled()) {
                PageNavigator.navigateToPersonalBanner(
                    btnView.context,
                    "personal_contact_banner",
                    889
                )
            } else {
                ContactInterface.getInterfaceImpl().startCreateOrg(it.context, 450)
            }
        }

        picContainerView = itemView.findViewById(IdRes3.image_container)
    }

    fun uploadClick(spm: String) {
        SpmTracker.getInstance().uploadClickPropsWithSpmD(spm)
    }


    override fun bindData(model: OrgCreateGuideCardModel?) {
        // A null model hides the card.
        if(model == null) {
            itemView.visibility = View.GONE
            return
        }

        // Reset on every bind, since a recycled view may be hidden from an earlier null model.
        itemView.visibility = View.VISIBLE
        titleView.text = model.title
        subTitleView.text = model.subTitle
        btnView.text = model.btnText

        val bgCardPosition = model.positionStatus

        // Applied on every bind because a recycled view may still carry another row's position
        // status.
        PositionStatusHelper.applyPositionStatus(itemView, bgCardPosition)


        // Set on each bind from a shared dimension, overwriting any radius from the layout.
        picContainerView.radius = UiDimens.cardRadius
    }

}
