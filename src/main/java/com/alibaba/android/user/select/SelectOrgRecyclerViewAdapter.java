/*
 * Builds the row view holders for the organization selection list and binds BaseViewModel items to
 * them, choosing a holder and layout from the ordinal of each item's ViewType. getItemViewType and
 * onCreateItemViewHolder must agree on that ordinal mapping. Binding pushes the shared
 * multi-select flag and change listener into every SelectBaseViewHolder. Org and PERSONAL_EDITION
 * holders are also registered as PanelAnimatorListeners, so the notify methods can pass the
 * panel's show and hide animation ends on to them.
 */
package com.alibaba.android.user.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.widget.DtEmptyView;
import com.alibaba.android.user.contact.adapters.AbsRecyclerAdapterWithHeaderAndFooter;
import com.alibaba.android.user.select.model.BaseViewModel;
import com.alibaba.android.user.select.view.ContactEntranceFooterViewHolder;
import com.alibaba.android.user.select.view.ContactEntranceViewHolder;
import com.alibaba.android.user.select.view.DividerViewHolder;
import com.alibaba.android.user.select.view.EmptyViewHolder;
import com.alibaba.android.user.select.view.ExtrasViewHolder;
import com.alibaba.android.user.select.view.FormerOrgViewHolder;
import com.alibaba.android.user.select.view.FunctionHeaderViewHolder;
import com.alibaba.android.user.select.view.GuideViewHolder;
import com.alibaba.android.user.select.view.ManageOrgViewHolder;
import com.alibaba.android.user.select.view.NoOrgViewHolder;
import com.alibaba.android.user.select.view.OrgViewHolder;
import com.alibaba.android.user.select.view.OrgViewHolderV2;
import com.alibaba.android.user.select.view.PersonalEditionViewHolder;
import com.alibaba.android.user.select.view.PersonalOAEntranceViewHolder;
import com.alibaba.android.user.select.view.SelectBaseViewHolder;
import com.alibaba.android.user.select.view.SuperPersonOrgViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.LayoutRes;

/**
 * 组织选择列表的Adapter
 */
public class SelectOrgRecyclerViewAdapter extends AbsRecyclerAdapterWithHeaderAndFooter<BaseViewModel> {

    /**
     * onCreateItemViewHolder adds each Org and PERSONAL_EDITION holder here once, at creation.
     * Rebinding a recycled holder does not add it again.
     */
    public List<PanelAnimatorListener> panelAnimatorListeners = new ArrayList<>();

    /**
     * Copied into each holder at bind time. Changing it reaches visible rows only through
     * setMultiSelectMode, which rebinds everything.
     */
    public boolean multiSelectMode = false;

    /**
     * Handed to each SelectBaseViewHolder on bind, so holders bound before
     * setRecycleViewChangeListener keep the old value until they are rebound.
     */
    public SelectBaseViewHolder.RecycleViewChangeListener recycleViewChangeListener;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        SelectBaseViewHolder holder = null;
        // Each branch compares viewType with an ordinal produced by getItemViewType, so reordering
        // the ViewType constants shifts the ints on both sides together. A type with no branch,
        // including the -1 used for null items, leaves holder null, and that null is returned.
        if (viewType == BaseViewModel.ViewType.Org.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_item, parent, false);
            OrgViewHolder viewHolder = new OrgViewHolder<>(v);
            holder = viewHolder;
            // Registered at creation because RecyclerView reuses a holder across many positions.
            // Registering during binding would append the same holder once per bind.
            addPanelAnimatorListener(viewHolder);
        } else if (viewType == BaseViewModel.ViewType.Extra.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_extra_item, parent, false);
            ExtrasViewHolder viewHolder = new ExtrasViewHolder(v);
            holder = viewHolder;
        } else if (viewType == BaseViewModel.ViewType.DIVIDER.ordinal()) {
            // DIVIDER and DIVIDER_V2 share DividerViewHolder and differ only in the inflated
            // layout.
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_divider_item, parent, false);
            DividerViewHolder dividerViewHolder = new DividerViewHolder(v);
            holder = dividerViewHolder;
        } else if (viewType == BaseViewModel.ViewType.DIVIDER_V2.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_divider_item_v2, parent, false);
            DividerViewHolder dividerViewHolder = new DividerViewHolder(v);
            holder = dividerViewHolder;
        } else if (viewType == BaseViewModel.ViewType.EMPTY.ordinal()) {
            // Built in code rather than inflated from a layout.
            DtEmptyView emptyView = new DtEmptyView(parent.getContext());
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyView);
            holder = emptyViewHolder;
        } else if (viewType == BaseViewModel.ViewType.DIVIDER_VIEW.ordinal()) {
            View view = new View(parent.getContext());
            // A 12dp spacer converted to pixels, for example 36px at density 3.0, wrapped in
            // DividerViewHolder around a bare View.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils.dpToPx(parent.getContext(), 12));
            view.setLayoutParams(params);
            DividerViewHolder dividerViewHolder = new DividerViewHolder(view);
            holder = dividerViewHolder;
        } else if (viewType == BaseViewModel.ViewType.GUIDE.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_guide, parent, false);
            GuideViewHolder guideViewHolder = new GuideViewHolder(v);
            holder = guideViewHolder;
        } else if (viewType == BaseViewModel.ViewType.GUIDE_V2.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_guide_v2, parent, false);
            GuideViewHolder guideViewHolder = new GuideViewHolder(v);
            holder = guideViewHolder;
        } else if (viewType == BaseViewModel.ViewType.FUNCTION_HEADER.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_list_header, parent, false);
            FunctionHeaderViewHolder functionHeaderView = new FunctionHeaderViewHolder(v);
            holder = functionHeaderView;
        } else if (viewType == BaseViewModel.ViewType.CONTACT_ENTRANCE_FOOTER.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_list_footer, parent, false);
            ContactEntranceFooterViewHolder contactEntranceFooterViewHolder = new ContactEntranceFooterViewHolder(v);
            holder = contactEntranceFooterViewHolder;
        } else if (viewType == BaseViewModel.ViewType.PERSONAL_EDITION.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_personal_edition_v2, parent, false);
            PersonalEditionViewHolder dividerViewHolder = new PersonalEditionViewHolder(v);
            holder = dividerViewHolder;
            // The second holder type that receives the panel's show and hide animation ends.
            addPanelAnimatorListener(dividerViewHolder);
        } else if (viewType == BaseViewModel.ViewType.ORG_V2.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_item_v2, parent, false);
            OrgViewHolderV2 organizationViewHolder = new OrgViewHolderV2(v);
            holder = organizationViewHolder;
        } else if (viewType == BaseViewModel.ViewType.NO_ORG.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_no_org_v2, parent, false);
            NoOrgViewHolder noOrgViewHolder = new NoOrgViewHolder(v);
            holder = noOrgViewHolder;
        } else if (viewType == BaseViewModel.ViewType.ONE_STEP_CREATE_ORG.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_super_person_org, parent, false);
            SuperPersonOrgViewHolder noOrgViewHolder = new SuperPersonOrgViewHolder(v);
            holder = noOrgViewHolder;
        } else if (viewType == BaseViewModel.ViewType.FORMER_ORG.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_former_org, parent, false);
            FormerOrgViewHolder formerOrgViewHolder = new FormerOrgViewHolder(v);
            holder = formerOrgViewHolder;
        } else if (viewType == BaseViewModel.ViewType.MANAGE_ORG.ordinal()) {
            // NO_ORG, MANAGE_ORG, CONTACT_ENTRANCE and PERSONAL_OA all inflate
            // layout_select_org_no_org_v2. Only the holder class differs, so each holder decides
            // what the shared layout shows.
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_no_org_v2, parent, false);
            ManageOrgViewHolder manageOrgViewHolder = new ManageOrgViewHolder(v);
            holder = manageOrgViewHolder;
        } else if (viewType == BaseViewModel.ViewType.CONTACT_ENTRANCE.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_no_org_v2, parent, false);
            ContactEntranceViewHolder contactEntranceViewHolder = new ContactEntranceViewHolder(v);
            holder = contactEntranceViewHolder;
        } else if (viewType == BaseViewModel.ViewType.PERSONAL_OA.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_select_org_no_org_v2, parent, false);
            PersonalOAEntranceViewHolder personalOAEntranceViewHolder = new PersonalOAEntranceViewHolder(v);
            holder = personalOAEntranceViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, BaseViewModel data) {
        // Rows whose holder is not a SelectBaseViewHolder, or whose model is null, are left
        // unbound.
        if ((holder instanceof SelectBaseViewHolder) && data != null) {
            SelectBaseViewHolder viewHolder = (SelectBaseViewHolder) holder;
            // The mode is set before bindData, so it is already in place while the data is bound.
            // The holder receives the model's wrapped payload from getData(), not the
            // BaseViewModel itself.
            viewHolder.setMultiSelectMode(multiSelectMode);
            viewHolder.bindData(data.getData());
            viewHolder.setRecycleViewChangeListener(recycleViewChangeListener);
        }
    }

    /**
     * Callbacks for the end of the selection panel's show and hide animations, delivered by
     * notifyShowAnimationEnd and notifyHideAnimationEnd.
     */
    public interface PanelAnimatorListener {
        void onShowAnimationEnd();
        void onHideAnimationEnd();
    }

    /**
     * Walks the listeners in registration order and skips null entries. notifyShowAnimationEnd
     * does the same for the show callback.
     */
    public void notifyHideAnimationEnd() {
        for (PanelAnimatorListener listener : panelAnimatorListeners) {
            if (listener != null) {
                listener.onHideAnimationEnd();
            }
        }
    }

    public void notifyShowAnimationEnd() {
        for (PanelAnimatorListener listener : panelAnimatorListeners) {
            if (listener != null) {
                listener.onShowAnimationEnd();
            }
        }
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
        // Rebinds every row, so each visible holder receives the new mode through
        // onBindItemViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(BaseViewModel item) {
        // Null items map to -1, which matches no branch in onCreateItemViewHolder.
        return item != null ? item.getViewType().ordinal() : -1;
    }

    public final void addPanelAnimatorListener(PanelAnimatorListener l) {
        // Duplicates are kept: a listener added twice is called twice per notification.
        panelAnimatorListeners.add(l);
    }

    public void setRecycleViewChangeListener(SelectBaseViewHolder.RecycleViewChangeListener recycleViewChangeListener) {
        this.recycleViewChangeListener = recycleViewChangeListener;
    }
}
