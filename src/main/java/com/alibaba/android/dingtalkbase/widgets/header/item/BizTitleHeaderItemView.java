/*
 * Shows the home header's title layout, title and subtitle from a HomeHeaderViewModel. The
 * expected order is initView to find views and capture context, then observeLiveData to subscribe
 * to the model. bindData then stores the model in boundModel and, when model.isRefreshing() is
 * true, shows the layout, registers the collapse receiver and fills in the text. clearObservers
 * undoes the subscriptions. Most text updates pass through shouldShowTitle, which needs a bound
 * model that is refreshing. Connection status text can replace the title, pinned state switches
 * both texts to the efficiency option colors, and a collapse broadcast slides the title layout in
 * or out.
 */
package com.alibaba.android.dingtalkbase.widgets.header.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;

import unnamed.ColorRes3;
import unnamed.ExceptionUtils;
import unnamed.IdRes4;
import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.ViewUtils2;

/**
 * 业务标题Item视图
 *
 * 用于显示业务标题，包括：
 * - 主标题（title）
 * - 副标题（subtitle/hint）
 * - 连接状态标题（在特定条件下覆盖主标题）
 *
 */
public class BizTitleHeaderItemView extends BaseHeaderItemView {

    // 标题布局容器
    public View titleLayout;

    // 标题文本
    public TextView titleView;

    // 副标题文本
    public TextView subtitleView;

    /**
     * Non-null only while registered; unregisterCollapseReceiver clears it after a successful
     * unregister.
     */
    public BroadcastReceiver collapseReceiver;

    /**
     * Set only by bindData; until then shouldShowTitle is false, and the pinned colors and status
     * title are skipped.
     */
    public HomeHeaderViewModel boundModel;

    @Override
    public void initView(View parentView) {
        if (parentView == null) {
            Logger.info("BizTitleHeaderItemView", "initView: parentView is null");
            return;
        }

        // Context must be captured first, because the collapse and org change receivers refuse to
        // register without it.
        context = parentView.getContext();
        if (context == null) {
            Logger.info("BizTitleHeaderItemView", "initView: context is null");
            return;
        }

        // 导航栏标题布局
        titleLayout = parentView.findViewById(IdRes4.view_header_title_layout);

        // 导航栏标题
        titleView = parentView.findViewById(IdRes4.view_header_title);

        // 导航栏小标题
        subtitleView = parentView.findViewById(IdRes4.view_header_subtitle);
    }

    @Override
    public void observeLiveData(HomeHeaderViewModel model, LifecycleOwner lifecycleOwner) {
        if (model == null || lifecycleOwner == null) {
            return;
        }

        // The owner is kept so clearObservers removes observers from the same owner. The subtitle
        // LiveData feeds the title, the hint LiveData feeds the subtitle, and the badge count
        // feeds the connection status title.
        this.lifecycleOwner = lifecycleOwner;
        // 观察标题布局可见性变化
        model.getTitleLayoutVisibleLiveData().observe(lifecycleOwner, this::setTitleLayoutVisible);
        // 观察标题变化
        model.getSubtitleLiveData().observe(lifecycleOwner, title -> onTitleChanged(model, title));

        // 观察副标题变化
        model.getHintLiveData().observe(lifecycleOwner, subtitle -> onSubtitleChanged(model, subtitle));

        // 观察效率岛前台任务变化
        model.getForegroundTaskLiveData().observe(lifecycleOwner, currentTask ->
                updateIslandVisibility(model, currentTask));

        // 观察连接状态变化
        model.getBadgeCountLiveData().observe(lifecycleOwner, status ->
                updateStatusTitle(status.intValue()));

        // 观察置顶状态变化
        model.getPinnedLiveData().observe(lifecycleOwner, v -> onStateChanged(model, v));

        // A tap on the title goes to the model's title click listener.
        model.getAvatarClickListenerLiveData().observe(lifecycleOwner, listener -> {
            // Listener values that arrive before initView finds the layout are dropped; a null
            // listener clears the click handler.
            if (titleLayout != null) {
                titleLayout.setOnClickListener(listener);
            }
        });
    }

    /**
     * The Boolean is ignored; the texts are reapplied so setTitle and setSubtitle choose colors
     * from boundModel.isPinned(). Unlike the other text updates, this path does not check
     * shouldShowTitle.
     */
    private void onStateChanged(HomeHeaderViewModel model, Boolean isPinned) {
        if (model != null) {
            setTitle(model.getSubtitle());
            setSubtitle(model.getHint());
        }
    }

    /**
     * Pairs the new title with the model's current hint so both views update together.
     */
    private void onTitleChanged(HomeHeaderViewModel model, String title) {
        setTitleAndSubtitle(title, model.getHint());
    }

    private void onSubtitleChanged(HomeHeaderViewModel model, String subtitle) {
        // 当前状态下的subtitle变化处理
        setTitleAndSubtitle(model.getSubtitle(), subtitle);
    }

    @Override
    public void bindData(HomeHeaderViewModel model) {
        if (model == null || titleLayout == null) {
            return;
        }

        // 更新显示状态
        boundModel = model;
        // The layout is shown only while the model reports refreshing; text and the collapse
        // receiver are set up only in that case.
        titleLayout.setVisibility(model.isRefreshing() ? View.VISIBLE : View.GONE);
        if (model.isRefreshing()) {
            // registerCollapseReceiver first removes any earlier registration, so repeated
            // bindData calls leave exactly one.
            registerCollapseReceiver();
            setTitleAndSubtitle(model.getSubtitle(), model.getHint());
        }
    }

    @Override
    public void clearObservers(HomeHeaderViewModel model) {
        // The collapse receiver is released even when model is null; observers are removed only
        // when both model and owner are known.
        unregisterCollapseReceiver();
        if (model != null && lifecycleOwner != null) {
            model.getTitleLayoutVisibleLiveData().removeObservers(lifecycleOwner);
            model.getSubtitleLiveData().removeObservers(lifecycleOwner);
            model.getHintLiveData().removeObservers(lifecycleOwner);
            model.getBadgeCountLiveData().removeObservers(lifecycleOwner);
            model.getForegroundTaskLiveData().removeObservers(lifecycleOwner);
            model.getPinnedLiveData().removeObservers(lifecycleOwner);
            model.getAvatarClickListenerLiveData().removeObservers(lifecycleOwner);
        }
        lifecycleOwner = null;
    }

    private void setTitleLayoutVisible(Boolean visibility) {
        if (titleLayout != null) {
            titleLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void unregisterOrgChangeReceiver() {
        super.unregisterOrgChangeReceiver();
        // Also drops the collapse receiver, so a single teardown call releases both receivers.
        unregisterCollapseReceiver();
    }

    /**
     * 注册折叠状态变化监听器
     */
    public final void registerCollapseReceiver() {
        if (context == null) {
            return;
        }

        // Makes sure only one collapse receiver is registered at a time.
        unregisterCollapseReceiver(); // 先取消可能已存在的注册

        collapseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_START_CHANGE".equals(intent.getAction())) {
                    boolean isCollapsed = intent.getBooleanExtra("extra_is_collapsed", false);
                    // Collapsed gives show; expanded with a foreground task gives hide; expanded
                    // with no task gives show. animateSlide returns early if the layout is already
                    // in that state.
                    Logger.info("BizTitleHeaderItemView", "Received collapse state changed broadcast: " + isCollapsed);
                    // 未折叠且存在前台任务时隐藏标题布局
                    boolean shouldHideTitleLayout = !isCollapsed && boundModel != null && boundModel.getForegroundTask() != null;
                    // 根据折叠状态调整标题布局显示状态
                    animateSlide(titleLayout, shouldHideTitleLayout);
                }
            }
        };
        IntentFilter filter = new IntentFilter("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_START_CHANGE");
        LocalBroadcastManager.getInstance(context).registerReceiver(collapseReceiver, filter);
    }
    /**
     * 取消注册折叠状态监听器
     */
    public final void unregisterCollapseReceiver() {
        if (context == null || collapseReceiver == null) {
            return;
        }

        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(collapseReceiver);
            // The field is cleared only after a successful unregister; if unregistering throws,
            // the reference is kept and the error is logged.
            collapseReceiver = null;
            Logger.info("BizTitleHeaderItemView", "Unregistered collapse state receiver");
        } catch (Exception e) {
            Logger.warn("BizTitleHeaderItemView", "[unregisterCollapseStateReceiver] error:", ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * 更新状态标题显示
     */
    public final void updateStatusTitle(int status) {
        // 只有在状态栏可见时才更新状态标题
        if (boundModel != null && boundModel.isBannerVisible() && shouldShowTitle()) {
            // For example, status 2 gives the connecting text, which replaces the title when there
            // is no foreground task. Status 0 or 3 gives null, which restores the normal title and
            // subtitle.
            String connTitle = getConnectionStatusText(status);
            if (!TextUtils.isEmpty(connTitle) && boundModel.getForegroundTask() == null) {
                // 显示连接状态标题
                ViewUtils2.setVisibility(titleView, View.VISIBLE);
                if (titleView != null) {
                    titleView.setText(connTitle);
                }
            } else {
                // 恢复显示正常的标题内容
                if (boundModel.isRefreshing()) {
                    setTitleAndSubtitle(boundModel.getSubtitle(), boundModel.getHint());
                }
            }
        }
    }

    /**
     * 设置标题和副标题
     */
    public final void setTitleAndSubtitle(String title, String subtitle) {
        // Text is ignored unless a bound model is refreshing, so observer callbacks before
        // bindData do not change the views.
        if (!shouldShowTitle()) {
            return;
        }
        setTitle(title);
        setSubtitle(subtitle);
    }

    /**
     * 设置标题
     */
    public final void setTitle(String title) {
        if (titleView != null) {
            // An empty or null title hides the view, but the color below is still applied so it is
            // right when text returns.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                ViewUtils2.setVisibility(titleView, View.VISIBLE);
            } else {
                ViewUtils2.setVisibility(titleView, View.GONE);
            }
            // 当置顶时展示橙色字体
            int titleColor = (boundModel != null && boundModel.isPinned()) ? ResourceUtils.getColor(ColorRes3.dt_efficiency_option_btn_level1_color) : ResourceUtils.getColor(ColorRes3.ui_common_level1_base_color);
            titleView.setTextColor(titleColor);
        }
    }

    /**
     * 设置副标题
     */
    public final void setSubtitle(String subtitle) {
        if (subtitleView != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
                ViewUtils2.setVisibility(subtitleView, View.VISIBLE);
            } else {
                ViewUtils2.setVisibility(subtitleView, View.GONE);
            }
            // 当置顶时展示橙色字体
            int titleColor = (boundModel != null && boundModel.isPinned()) ? ResourceUtils.getColor(ColorRes3.dt_efficiency_option_btn_level3_color) : ResourceUtils.getColor(ColorRes3.ui_common_level3_base_color);
            // Pinned state uses the efficiency option level3 color, matching the level1 color the
            // title uses.
            subtitleView.setTextColor(titleColor);
        }
    }

    /**
     * 更新效率岛可见性
     */
    private void updateIslandVisibility(HomeHeaderViewModel model, EfficiencyIslandForegroundTask currentTask) {
        // Changes visibility at once, unlike the animated collapse broadcast path. When
        // refreshing, the layout is visible if there is no task or the task is collapsed;
        // otherwise, and always when not refreshing, it is GONE.
        if (model.isRefreshing()) {
            boolean isCollapsed = currentTask == null || currentTask.isCollapsed();
            ViewUtils2.setVisibility(titleLayout, isCollapsed ? View.VISIBLE : View.GONE);
        } else {
            ViewUtils2.setVisibility(titleLayout, View.GONE);
        }
    }

    /**
     * 判断是否应该显示标题
     */
    public final boolean shouldShowTitle() {
        return boundModel != null && boundModel.isRefreshing();
    }

    @Override
    public void renderTheme(CustomThemeObject themeObject) {
        // Does not call super, so themeObject is not stored here. Pinned state overrides the theme
        // color, and only the title view is recolored.
        int titleColor = getTitleColor(themeObject);
        if (boundModel != null && boundModel.isPinned()) {
            titleColor = ResourceUtils.getColor(ColorRes3.dt_efficiency_option_btn_level1_color);
        }
        if (titleView != null) {
            titleView.setTextColor(ColorStateList.valueOf(titleColor));
        }
    }
}
