/*
 * Shows the category edit screen: a drag-sortable list of categories, with headers, a footer and
 * buttons whose navigation goes to the IView callback. initView wires the buttons and the drop
 * listener, then calls loadCategories. initListData builds the adapter and takes the category with
 * id 1 out of the sortable data, showing it as a fixed header row. onCategoriesUpdated repeats
 * that split whenever the categories change. saveOrder puts that category back at the front of the
 * adapter's order and saves only if the id sequence differs from the stored one.
 */
package com.alibaba.android.dingtalkim.categoryv2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.views.SimpleFloatViewManager;
import com.alibaba.android.dingtalkim.views.DragSortListView;
import com.alibaba.wukong.im.category.CategoryObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.CategoryUtils;
import unnamed.ChatNavigator;
import unnamed.ColorRes4;
import unnamed.DrawableIds3;
import unnamed.IdRes5;
import unnamed.LayoutRes3;
import unnamed.ResourceUtils;
import unnamed.StringRes6;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

public class EfficientSettingCategoryFragment extends EfficientBaseCategoryFragment {
    public EfficientSettingCategoryAdapter adapter;
    public DragSortListView dragListView;
    /**
     * Receives the navigation requests to enter chat, exit, create and edit. Every button handler
     * calls it, hence the non-null requirement.
     */
    public final IView viewCallback;

    public EfficientSettingCategoryFragment(@NonNull IView viewCallback) {
        this.viewCallback = viewCallback;
    }

    public static EfficientSettingCategoryFragment newInstance(@NonNull IView callback) {
        return new EfficientSettingCategoryFragment(callback);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes3.efficient_setting_category_fragment_ly;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        rootView.findViewById(IdRes5.tv_back).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                EfficientSettingCategoryFragment.this.viewCallback.enterChat();
            }
        });
        View dtSave = rootView.findViewById(IdRes5.dt_save);
        ViewUtils.prepareView(dtSave);
        // The new order is saved before leaving, and only through this button. The back button
        // leaves without saving.
        dtSave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                EfficientSettingCategoryFragment.this.saveOrder();
                EfficientSettingCategoryFragment.this.viewCallback.enterChat();
            }
        });
        View btnSetting = rootView.findViewById(IdRes5.btn_setting);
        View btnCreate = rootView.findViewById(IdRes5.btn_create);
        btnSetting.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Opens the category settings page, then asks the callback to close this screen.
                ChatNavigator.openCategorySettings(EfficientSettingCategoryFragment.this.getActivity());
                EfficientSettingCategoryFragment.this.viewCallback.exit();
            }
        });
        btnCreate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                EfficientSettingCategoryFragment.this.viewCallback.enterCreate();
            }
        });
        this.dragListView = (DragSortListView) rootView.findViewById(IdRes5.list_drag_sort);
        // A drop only moves the item inside the adapter. The order is stored later by saveOrder.
        this.dragListView.setDropListener(new DragSortListView.DropListener() {

            @Override // com.alibaba.android.dingtalkim.views.DragSortListView.DropListener
            public void drop(int from, int to) {
                // Drops that arrive before initListData has created the adapter are ignored.
                if (EfficientSettingCategoryFragment.this.adapter != null) {
                    EfficientSettingCategoryFragment.this.adapter.moveItem(from, to);
                }
            }
        });
        // Dragging can start only from a row's sort icon.
        this.dragListView.setDragHandleViewId(IdRes5.img_sort);
        DragSortListView.FloatViewManager floatViewManager = this.dragListView.getFloatViewManager();
        // Only a SimpleFloatViewManager exposes a background colour. Setting it here draws the
        // dragged copy of a row on the theme's foreground colour.
        if (floatViewManager instanceof SimpleFloatViewManager) {
            ((SimpleFloatViewManager) floatViewManager).setBackgroundColor(ResourceUtils.getContextColor(getContext(), ColorRes4.ui_common_fg_z1_color));
        }
        loadCategories();
    }

    @Override
    public void initListData() {
        super.initListData();
        this.adapter = new EfficientSettingCategoryAdapter(getActivity());
        this.adapter.setEditViewClickListener(new EfficientSettingCategoryAdapter.IEditViewClickListener() {

            @Override // com.alibaba.android.dingtalkim.categoryv2.EfficientSettingCategoryAdapter.IEditViewClickListener
            public void onModifyItemClick(CategoryObject obj) {
                if (obj == null || CategoryUtils.isSystemCategory(obj.id)) {
                    ToastUtils.showToast("", AppContextHolder2.getInstance().getContext().getString(StringRes6.dt_im_category_edit_can_not_modify));
                } else {
                    EfficientSettingCategoryFragment.this.viewCallback.enterEdit(obj);
                }
            }
        });
        // Copies the categories so that removing the fixed category does not change the list that
        // getCategories returns.
        List<CategoryObject> data = new ArrayList<>(getCategories());
        // The category with id 1 is shown as a fixed header outside the sortable list
        CategoryObject newMsgGroup = findCategoryById(data, 1L);
        // The tip view is added first, so it sits above the fixed category row.
        View headTipView = LayoutInflater.from(getActivity()).inflate(LayoutRes3.efficient_setting_category_tip_ly, this.dragListView, false);
        this.dragListView.addHeaderView(headTipView);
        if (newMsgGroup != null) {
            data.remove(newMsgGroup);
            View headerView = LayoutInflater.from(getActivity()).inflate(LayoutRes3.efficient_setting_category_item_ly, this.dragListView, false);
            EfficientSettingCategoryAdapter.ViewHolder holder = new EfficientSettingCategoryAdapter.ViewHolder(headerView);
            holder.customTagView.setVisibility(View.GONE);
            // The fixed row's divider is hidden when no sortable rows follow it, which matches the
            // adapter's last-row rule.
            holder.dividerView.setVisibility(data.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            holder.appNameView.setText(newMsgGroup.title);
            holder.sortIconView.setVisibility(View.GONE);
            // With no other categories, the fixed row is both first and last, so
            // getTopBackground(0) gives it the fully rounded background.
            holder.itemView.setBackgroundResource(getTopBackground(data.size()));
            holder.editSettingIcon.setVisibility(View.GONE);
            this.dragListView.addHeaderView(headerView);
        }
        View footerView = LayoutInflater.from(getActivity()).inflate(LayoutRes3.efficient_setting_category_footer_ly, this.dragListView, false);
        this.dragListView.addFooterView(footerView);
        this.adapter.updateItems(data);
        this.dragListView.setAdapter(this.adapter);
    }

    @Override
    public void onCategoriesUpdated() {
        super.onCategoriesUpdated();
        if (this.adapter != null) {
            // Rebuilds the sortable data the same way as initListData. Only the adapter's items
            // are replaced; the fixed header row built there is left as it is.
            List<CategoryObject> data = new ArrayList<>(getCategories());
            CategoryObject newMsgGroup = findCategoryById(data, 1L);
            if (newMsgGroup != null) {
                data.remove(newMsgGroup);
            }
            this.adapter.setItems(data);
        }
    }

    /**
     * A count of 0 gives the fully rounded background. Any other count gives the top-rounded one,
     * and the adapter's last row supplies the rounded bottom.
     */
    public final int getTopBackground(int count) {
        if (count == 0) {
            return DrawableIds3.bg_im_category_edit_tab_radius;
        }
        return DrawableIds3.bg_im_category_edit_tab_top_radius;
    }

    /**
     * Compares the lists by length, then by id at each index. A position where either entry is
     * null counts as unchanged. For example, ids [1,2,3] against [1,3,2] differ at index 1, so the
     * method returns true.
     */
    public final boolean isListChanged(@NonNull List<CategoryObject> list1, @NonNull List<CategoryObject> list2) {
        if (list1.size() != list2.size()) {
            return true;
        }
        int size = list1.size();
        for (int i = 0; i < size; i++) {
            CategoryObject a1 = list1.get(i);
            CategoryObject a2 = list2.get(i);
            if (!(a1 == null || a2 == null || a1.id == a2.id)) {
                return true;
            }
        }
        return false;
    }

    public final void saveOrder() {
        if (this.adapter != null && this.adapter.getItems() != null) {
            // The adapter's items never include the category with id 1, so it is put back at index
            // 0 to rebuild the full list to store.
            List<CategoryObject> newList = new ArrayList<>(this.adapter.getItems());
            List<CategoryObject> oldList = getCategories();
            CategoryObject newMsgGroup = findCategoryById(oldList, 1L);
            if (newMsgGroup != null) {
                newList.add(0, newMsgGroup);
            }
            // The save is skipped when it would write the same order, for example after an item is
            // dragged away and back again.
            if (isListChanged(oldList, newList)) {
                saveCategories(newList);
            }
        }
    }

    public boolean canScrollTop() {
        if (this.dragListView != null) {
            // -1 asks whether the list can still scroll up, that is, whether it is away from its
            // top. The method returns false before initView has assigned the list.
            return this.dragListView.canScrollVertically(-1);
        }
        return false;
    }
}
