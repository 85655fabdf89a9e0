/*
 * Groups two or more sub-plugins into one vertical column and lays out their rows in a single
 * container. getView inflates the container, getMenuObject packs the sub-plugin list, and bindView
 * binds each sub-plugin and places its view, either directly in the column or inside a shared
 * group frame when grouping applies. After all rows are placed, the visible and enabled rows get
 * position-based corner backgrounds and padding, and the group frames go to
 * GroupContainerHelper.decorateGroups. getView must run before bindView, because bindView fills
 * the container that getView stores.
 */
package com.alibaba.android.user.profile.dynamic.render.plugins.container;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.collection.LongSparseArray;

import com.alibaba.android.dingtalk.extension.action.MenuObject;
import com.alibaba.android.user.profile.dynamic.render.plugins.BaseDynamicPlugin;
import com.alibaba.android.user.profile.dynamic.render.plugins.DynamicPlugin;
import com.alibaba.android.user.profile.dynamic.render.plugins.custom.DynamicHardwareTerminalPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactFeatureFlags;
import unnamed.CollectionUtils4;
import unnamed.DrawableIds;
import unnamed.GroupContainerHelper;
import unnamed.LayoutIds;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserProfileContext;

/**
 * 2个及以上可分组的插件合并
 */
@RegisterPlugin(value = "DTContactFieldGroupItem_1.0")
public class DynamicColumnPlugin extends BaseDynamicPlugin {
    /**
     * Only a value above zero turns grouping on, so with the default 0 every sub-plugin goes
     * straight into the column.
     */
    public long groupId;
    /**
     * Read once at construction; when true, applyCornerBackgrounds leaves every row's background
     * and padding as it is.
     */
    public final boolean skipBackground = ContactFeatureFlags.isContactUiOptEnabled();

    /**
     * Column type.
     */
    public enum Type {
        FIXED_EXTERNAL,

        FIXED_MORE_INFO,

        /**
         * Service follow-up
         */
        FIXED_SERVICE_FOLLOW_UP,

        FIXED_DING_CARD,

        FIXED_EXP_WORK,

        FIXED_EXP_EDU,

        FIXED_EXP_RCMD,

        /**
         * 组织信息
         */
        DYNAMIC_ORG_INFO,

        FIXED_EXP_WORK_GUIDE
    }

    /**
     * All sub-plugins of the column
     */
    public List<DynamicPlugin> subPlugins;

    /**
     * plugin type
     */
    public Type type;

    /**
     * Holds the view from the latest getView call; bindView adds rows to it, so it is null until
     * getView has run.
     */
    public LinearLayout container;

    /**
     * Only BaseDynamicPlugin subclasses can be grouped. Any other DynamicPlugin always goes straight
     * into the column.
     */
    private boolean shouldGroup(DynamicPlugin plugin, long groupId) {
        if (plugin instanceof BaseDynamicPlugin) {
            BaseDynamicPlugin namedPlugin = (BaseDynamicPlugin) plugin;
            // Both checks must pass: a groupable plugin is still added straight to the column when
            // groupId is 0 or negative.
            return namedPlugin.isGroupable() && groupId > 0;
        }
        return false;
    }

    @Override
    public View getView() {
        if (isDestroyed()) {
            return null;
        }
        // Each call inflates a new container and replaces the field, so bindView fills only the
        // most recent one.
        container = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutIds.item_dynamic_profile_column_container, null, false);
        return container;
    }

    @Override
    public MenuObject getMenuObject() {
        // bindView reads the list from this menu object, not from the subPlugins field.
        DynamicColumnMenuObject menu = new DynamicColumnMenuObject();
        menu.subPluginList = getSubPlugins();
        return menu;
    }

    public static class DynamicColumnMenuObject extends MenuObject {
        public List<DynamicPlugin> subPluginList;
    }

    @Override
    public void bindView(View view, MenuObject menuObject) {
        // Any other MenuObject type leaves the container unchanged; a null or empty list returns
        // before removeAllViews, so earlier rows stay.
        if (menuObject instanceof DynamicColumnMenuObject) {
            List<DynamicPlugin> subPlugins = ((DynamicColumnMenuObject) menuObject).subPluginList;
            if (CollectionUtils4.isEmpty(subPlugins)) {
                return;
            }
            // Maps each group id to the outer FrameLayout of its group.
            LongSparseArray<View> itemRelMap = new LongSparseArray<>();
            LinearLayout currentGroup = null;
            // -1 makes the first groupable plugin create a group container.
            long currentGroupId = -1;
            List<View> visibleViews = new ArrayList<>();
            container.removeAllViews();
            for (int i = 0; i < subPlugins.size(); ++i) {
                DynamicPlugin plugin = subPlugins.get(i);
                // Without a callback or profile context no row can be bound, so each entry is
                // skipped and the column stays empty.
                if (plugin == null || callback == null || entryData == null || entryData.userProfileContext == null) {
                    continue;
                }
                plugin.setCallback(callback);
                plugin.bindData(entryData);
                View itemView = plugin.getView();
                if (itemView == null) {
                    continue;
                }
                UserProfileContext ctx = entryData.userProfileContext;
                boolean hasEntryPresenter = (ctx != null && ctx.profilePageResponse != null
                                                && ctx.profilePageResponse.mApTerminalPresenter != null);
                if (plugin instanceof DynamicHardwareTerminalPlugin) {
                    if (hasEntryPresenter) {
                        ((DynamicHardwareTerminalPlugin) plugin).setApTerminalPresenter(ctx.profilePageResponse.mApTerminalPresenter);
                    }
                }
                // A plugin may return a cached view that still sits in an earlier container;
                // Android's addView throws IllegalStateException for a child that already has a
                // parent.
                ViewGroup viewParent = (ViewGroup) itemView.getParent();
                if (viewParent != null) {
                    viewParent.removeView(itemView);
                }
                // groupable plugins share one group container per group id
                if (shouldGroup(plugin, groupId)) {
                    // groupId is the column's field, not a per-plugin value, so after the first
                    // groupable plugin it equals currentGroupId: one group frame is made per bind,
                    // and later groupable rows join it even after ungrouped rows.
                    if (groupId != currentGroupId) {
                        FrameLayout newLayout;
                        Pair<FrameLayout, LinearLayout> pair = GroupContainerHelper.createGroupContainer(getContext());
                        newLayout = pair.first;
                        currentGroup = pair.second;
                        currentGroupId = groupId;
                        if (newLayout.getParent() != null) {
                            ((ViewGroup) newLayout.getParent()).removeView(newLayout);
                        }
                        container.addView(newLayout);
                        itemRelMap.put(groupId, newLayout);
                    }
                    if (currentGroup != null) {
                        currentGroup.addView(itemView);
                    }
                } else {
                    container.addView(itemView);
                }

                // Only rows that are both visible and enabled take part in corner styling.
                if (plugin.isVisible() && plugin.isEnabled()) {
                    visibleViews.add(itemView);
                }
                // The sub-plugin binds its own view after the view is attached; then its enabled
                // state and visibility are applied, and GONE rows take no space.
                plugin.bindView(itemView, plugin.getMenuObject());
                itemView.setEnabled(plugin.isEnabled());
                itemView.setVisibility(plugin.isVisible() ? View.VISIBLE : View.GONE);
            }
            // Runs after the loop because each row's drawable depends on its position among all
            // visible rows.
            applyCornerBackgrounds(visibleViews);
            GroupContainerHelper.decorateGroups(getContext(), itemRelMap);
        }
    }

    public final void applyCornerBackgrounds(List<View> visibleViews) {
        if(skipBackground) return;
        for (int i = 0; i < visibleViews.size(); i++) {
            View visibleView = visibleViews.get(i);
            if(visibleView == null) {
                continue;
            }
            // Left and right padding are read and written back, so only vertical padding changes.
            int left = visibleView.getPaddingLeft();
            int right = visibleView.getPaddingRight();
            Drawable backgroundDrawable;
            int top, bottom;
            // One visible row gets all corners rounded and 16dp top and bottom. With three rows,
            // the first gets top corners and 16dp/8dp, the second no corners and 8dp/8dp, and the
            // last bottom corners and 8dp/16dp.
            if(visibleViews.size() == 1) {
                backgroundDrawable = ResourceUtils.getDrawable(DrawableIds.bg_corner_8_fg);
                top = ToastUtils.dpToPx(getContext(), 16);
                bottom = ToastUtils.dpToPx(getContext(), 16);
            } else {
                if(i == 0) {
                    backgroundDrawable = ResourceUtils.getDrawable(DrawableIds.bg_corner_8_top_fg);
                    top = ToastUtils.dpToPx(getContext(), 16);
                    bottom = ToastUtils.dpToPx(getContext(), 8);
                } else if(i == visibleViews.size() - 1) {
                    backgroundDrawable = ResourceUtils.getDrawable(DrawableIds.bg_corner_8_bottom_fg);
                    top = ToastUtils.dpToPx(getContext(), 8);
                    bottom = ToastUtils.dpToPx(getContext(), 16);
                } else {
                    backgroundDrawable = ResourceUtils.getDrawable(DrawableIds.bg_no_corner_fg);
                    top = ToastUtils.dpToPx(getContext(), 8);
                    bottom = ToastUtils.dpToPx(getContext(), 8);
                }
            }
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(visibleView, backgroundDrawable);
            visibleView.setPadding(left, top, right, bottom);
        }
    }

    /**
     * The column is always enabled and visible; visibility is decided for each sub-plugin.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    public List<DynamicPlugin> getSubPlugins() {
        return subPlugins;
    }

    public Type getType() {
        return type;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setSubPlugins(List<DynamicPlugin> subPlugins) {
        this.subPlugins = subPlugins;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
