/*
 * Shows the current foreground task as a pill-shaped "island" in the home header: an icon, a title
 * that can scroll once as a marquee, an optional action label and a right-hand button. The pill
 * also animates between its full, constraint-driven width and a narrow collapsed width. Task
 * LiveData from the view model reaches onTaskChanged, which swaps the per-field observers and
 * renders through refreshTaskState and refreshView2. Collapse and expand are started by flings,
 * taps, the task's collapsed LiveData, a local broadcast from other instances and a delayed
 * auto-expand runnable, and the shared flags expanded (true while collapsed) and animating gate
 * each of them. Every finished state change is written back to the task and the view model and
 * broadcast; initView must run first, and clearObservers undoes animations, listeners, observers
 * and the receiver.
 */
package com.alibaba.android.dingtalkbase.widgets.header.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.DtMarqueeTextView;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandRecord;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.popup.EfficiencyIslandPopupHelper;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.popup.EfficiencyIslandRecordAdapter;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.laiwang.protocol.media.MediaType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.ColorRes3;
import unnamed.DrawableRes2;
import unnamed.EfficiencyIslandTaskManager;
import unnamed.EfficiencyIslandUtils;
import unnamed.EventTracker;
import unnamed.ExceptionUtils;
import unnamed.GrayConfigUtil;
import unnamed.IdRes4;
import unnamed.Logger;
import unnamed.MainHandler3;
import unnamed.MediaIdUtils;
import unnamed.MediaIdInfo;
import unnamed.MediaParser;
import unnamed.NumberUtils2;
import unnamed.ResourceUtils;
import unnamed.StringIdRes;
import unnamed.ToastUtils;
import unnamed.ViewUtils2;

/**
 * Relies on the inherited context, viewModel, lifecycleOwner and enabled fields: initView,
 * bindData and observeLiveData fill the first three, and enabled decides whether collapsing
 * schedules an auto-expand.
 */
public class EfficiencyIslandItemView extends BaseHeaderItemView {

    /**
     * Root pill view. Its width is animated, its fade is driven by animateVisibilityChange, and
     * its parent receives the swipe listener while collapsed.
     */
    public View islandLayout;
    
    public AvatarImageView icon;
    
    public DtMarqueeTextView contentText;
    
    public TextView actionText;
    
    public IconFontTextView rightButton;
    
    /**
     * The task currently shown, rebuilt through toBuilder in onTaskChanged. Its collapsed flag is
     * written by applyCollapseState and read back into expanded by refreshTaskState.
     */
    public EfficiencyIslandForegroundTask task;

    
    // 自动展开延迟时间（毫秒）
    public int autoExpandDelay = 5000;

    // 记录已经显示过跑马灯的业务ID集合
    public final Set<String> marqueeShownBizIds = new HashSet<>();

    // 收起状态标记：true 表示当前处于收起状态
    public boolean expanded = false;

    // 展开时的宽度（用于恢复）
    public int expandedWidth = -2;

    // 折叠后的宽度（固定值）
    public int collapsedWidth;

    // 动画执行中标记，防止重复触发
    public boolean animating = false;

    // 宽度动画器
    public ValueAnimator widthAnimator;

    // 自动展开任务
    public Runnable autoExpandTask;

    // 收起状态变更广播接收器
    public BroadcastReceiver collapseReceiver;

    // Parent 监听手势检测器（用于收起状态）
    public GestureDetector swipeDetector;

    // 岛内区域手势检测器（点击与滑动）
    public GestureDetector tapDetector;

    // Parent 监听 touch listener（用于收起状态）
    public View.OnTouchListener swipeTouchListener;

    // 父布局引用
    public ViewGroup parentLayout;

    /**
     * Resolves the child views by id, caches the island's parent, converts the 40dp collapsed
     * width to pixels, and builds the detectors and touch listeners. With a null parent view it
     * returns early and every view field stays null.
     */
    @Override
    public void initView(View parentView) {
        if (parentView == null) {
            Logger.info("EfficiencyIslandItemView", "[initView]: parentView is null");
            return;
        }
        this.context = parentView.getContext();
        this.islandLayout = parentView.findViewById(IdRes4.view_header_island_layout);
        this.icon = parentView.findViewById(IdRes4.ic_biz);
        this.contentText = parentView.findViewById(IdRes4.tv_content);
        this.actionText = parentView.findViewById(IdRes4.tv_biz_action);
        this.rightButton = parentView.findViewById(IdRes4.tv_right_btn);

        if (islandLayout != null) {
            // The parent is the view that addParentTouchListener attaches to, and both constraint
            // helpers return early without it.
            parentLayout = (ViewGroup) islandLayout.getParent();
        }

        collapsedWidth = ToastUtils.dp2px(context, 40f);

        // The detectors are built before setIslandTouchListener because that listener passes every
        // event to tapDetector. initGestures also creates swipeTouchListener, which is only
        // installed later by addParentTouchListener.
        initTapDetector();
        initGestures();
        setIslandTouchListener();
        initMarqueeListener();
        
        // The config string is parsed with 5000 passed as the default. The result is used for both
        // the first post and every re-post of the auto-expand runnable.
        autoExpandDelay = NumberUtils2.parseInt(GrayConfigUtil.getAutoExpandDelay(), 5000);
    }

    @Override
    public void observeLiveData(HomeHeaderViewModel viewModel, LifecycleOwner owner) {
        if (viewModel == null || owner == null) {
            Logger.info("EfficiencyIslandItemView", "[observeLiveData]: viewModel or lifecycleOwner is null");
            return;
        }
        this.lifecycleOwner = owner;
        viewModel.getForegroundTaskLiveData().observe(owner, (foregroundTask) -> {
            onTaskChanged(viewModel, owner, foregroundTask);
        });

        viewModel.getPinnedLiveData().observe(owner, changed -> handleRecordsChange(changed));

        // Wires the field observers for a task that was already held before observation began; it
        // does nothing while task is null.
        observeTaskFields(owner);
    }

    @Override
    public void bindData(HomeHeaderViewModel viewModel) {
        if (viewModel == null) {
            Logger.info("EfficiencyIslandItemView", "[bindData]: viewModel is null");
            return;
        }
        
        this.viewModel = viewModel;
        registerCollapseReceiver();

        if (task != null) {
            refreshTaskState();
        } else {
            refreshView2();
        }
    }

    /**
     * Empty body, so host visibility changes have no effect on the island.
     */
    public void onHostVisibilityChanged(boolean visible) {
    }


    @Override
    public void renderTheme(CustomThemeObject customThemeObject) {
        if (task != null && EfficiencyIslandCategory.NETWORK == task.getCategory()) {
            islandLayout.setBackgroundResource(DrawableRes2.bg_x_network_home_header_round_16);
        } else {
            applyHeaderBackground(islandLayout);
        }
    }

    @Override
    public void clearObservers(HomeHeaderViewModel viewModel) {
        try {
            // 1. 取消正在运行的动画
            if (widthAnimator != null && widthAnimator.isRunning()) {
                widthAnimator.cancel();
            }

            // 2. 取消自动展开任务
            cancelAutoExpand();

            // 3. 移除 Parent 监听器
            removeParentTouchListener();

            // 4. 移除 ViewModel 的观察者
            if (viewModel != null && lifecycleOwner != null) {
                viewModel.getForegroundTaskLiveData().removeObservers(lifecycleOwner);
                viewModel.getPinnedLiveData().removeObservers(lifecycleOwner);
            }

            // 5. 移除任务相关的观察者
            removeTaskObservers(viewModel);

            unregisterCollapseStateReceiver();
            lifecycleOwner = null;
        } catch (Exception e) {
            Logger.error("EfficiencyIslandItemView", "[clearObservers] error:", ExceptionUtils.getStackTrace(e));
        }
    }

    
    // 收到非空变化时，立即刷新视图
    private void handleRecordsChange(Boolean newValue) {
        // Both true and false re-render, since the pinned flag chooses backgrounds and text
        // colors; only null is ignored.
        if (newValue != null) {
            refreshView2();
        }
    }


    
    /**
     * Observers of the outgoing task are removed while this.task still refers to it, so its
     * LiveData stops calling the setters here. The new task is then rebuilt, observed and counted
     * as one exposure event. A null task only clears the field before the refresh.
     */
    private void onTaskChanged(HomeHeaderViewModel viewModel, LifecycleOwner lifecycleOwner, EfficiencyIslandForegroundTask newTask) {
        if (newTask != null) {
            removeTaskObservers(viewModel);
            this.task = EfficiencyIslandForegroundTask.toBuilder(newTask).build();
            observeTaskFields(lifecycleOwner);
            EventTracker.track("Efficient_Isle_expose");
        } else {
            task = null;
        }

        // When the island is GONE, the refresh is posted 300 ms later on the island itself;
        // otherwise it runs right away. For example, the first task arriving after an empty state
        // fades in after that delay.
        if (islandLayout.getVisibility() == View.GONE) {
            islandLayout.postDelayed(() -> refreshTaskState(), 300);
        } else {
            refreshTaskState();
        }
    }

    /**
     * Each task LiveData feeds one setter. The title goes through postTitleText, a hasMore change
     * rebuilds the right button, and a collapsed change drives collapseLayout or expandLayout
     * through handleCollapseState.
     */
    public final void observeTaskFields(LifecycleOwner lifecycleOwner) {
        if (task == null || lifecycleOwner == null) {
            return;
        }
        task.getBizMediaIdLiveData().observe(lifecycleOwner, (this::setIconUrl));
        task.getBizDrawableLiveData().observe(lifecycleOwner, this::setIconDrawable);
        task.getBizIconResIdLiveData().observe(lifecycleOwner, this::setIconResource);
        task.observeAggregationTitle().observe(lifecycleOwner, this::postTitleText);
        task.getActionLiveData().observe(lifecycleOwner, this::setActionText);
        // 右侧按钮状态监听
        task.observeHasMore().observe(lifecycleOwner, (aBoolean -> {
            onArrowStateChanged(aBoolean);
        }));
        // 监听收起状态变化
        task.observeCollapsed().observe(lifecycleOwner, this::handleCollapseState);
    }

    // 状态变化时，更新右侧按钮
    private void onArrowStateChanged(Boolean isShowTip) {
        // The Boolean value is not used; updateRightButton reads task.isHasMore() itself.
        updateRightButton();
    }

    // 移除任务观察者
    public final void removeTaskObservers(HomeHeaderViewModel viewModel) {
        if (viewModel == null || lifecycleOwner == null) {
            return;
        }
        EfficiencyIslandForegroundTask oldTask = this.task;
        if (oldTask != null) {
            oldTask.getBizMediaIdLiveData().removeObservers(lifecycleOwner);
            oldTask.getBizDrawableLiveData().removeObservers(lifecycleOwner);
            oldTask.getBizIconResIdLiveData().removeObservers(lifecycleOwner);
            oldTask.observeAggregationTitle().removeObservers(lifecycleOwner);
            oldTask.getActionLiveData().removeObservers(lifecycleOwner);
            // 移除右侧按钮状态监听
            oldTask.observeHasMore().removeObservers(lifecycleOwner);
            // 移除收起状态监听
            oldTask.observeCollapsed().removeObservers(lifecycleOwner);
        }
    }

    // 刷新任务状态
    public final void refreshTaskState() {
        if (task != null) {
            Logger.infoArgs("EfficiencyIslandItemView", "observeLiveData:", task);
            expanded = task.isCollapsed();
            refreshView2();
            animateVisibilityChange(islandLayout, true);
            
            // When the reset switch is on and the task is not collapsed, resetLayoutState snaps
            // the constraints back and shows the children, clearing any collapsed layout left from
            // an earlier task.
            if (GrayConfigUtil.isIslandStateResetEnabled() && !expanded) {
                resetLayoutState();
            }
        } else {
            // The no-task branch fades the island out and clears the collapsed flag, so the next
            // task starts from the expanded state unless its own collapsed value says otherwise.
            Logger.info("EfficiencyIslandItemView", "clear task and observeLiveData");
            animateVisibilityChange(islandLayout, false);
            expanded = false;
        }
    }

    /**
     * A null task hides the island at once, without the fade. The background priority is network
     * category, then pinned dark, then the base header background.
     */
    public final void refreshView2() {
        if (task == null) {
            Logger.info("EfficiencyIslandItemView", "[refresh]: mTask is null");
            ViewUtils2.setVisibility(islandLayout, View.GONE);
            return;
        }

        // 设置背景
        if (EfficiencyIslandCategory.NETWORK == task.getCategory()) {
            islandLayout.setBackgroundResource(DrawableRes2.bg_x_network_home_header_round_16);
        } else if (viewModel != null && viewModel.isPinned()) {
            islandLayout.setBackgroundResource(DrawableRes2.bg_x_home_header_dark_round_16);
        } else {
            applyHeaderBackground(islandLayout);
        }

        refreshIcon();


        // 如果处于收起状态，恢复收起布局
        if (expanded) {
            if (islandLayout != null) {
                ViewGroup.LayoutParams params = islandLayout.getLayoutParams();
                params.width = collapsedWidth;
                islandLayout.setLayoutParams(params);
            }
            updateConstraintsForCollapsed();
            hideViews();
            addParentTouchListener();
            // 重新调度自动展开任务
            if (enabled) {
                scheduleAutoExpand();
            }
        }

        // 设置标题
        if (contentText != null && task.getAggregationTitle() != null) {
            // The title is only replaced when its text differs, so an unchanged title keeps a
            // running marquee. A replaced title is ellipsized at the end, and the colors are set
            // on every pass.
            if (contentText.getText() != null && !contentText.getText().toString().equals(task.getAggregationTitle())) {
                contentText.setText(task.getAggregationTitle());
                contentText.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (viewModel != null && viewModel.isPinned()) {
                contentText.setTextColor(ResourceUtils.getColor(ColorRes3.dt_efficiency_title_color));
            }else{
                contentText.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level1_base_color));
            }
        }


        // 设置按钮文本和行为
        if (actionText != null) {
            // The action label is shown only for a non-empty action; otherwise it is GONE.
            if (!StringUtils.isEmpty(task.getAction())) {
                ViewUtils2.setVisibility(actionText, View.VISIBLE);
                actionText.setText(task.getAction());
                // 若没有设置事件
                if (task.getActionListener() == null) {
                    Logger.info("EfficiencyIslandItemView", "[refresh]: efficiency island actionListener is null!");
                    return;
                }
                actionText.setOnClickListener((v) -> onActionClick(v));

                if (viewModel != null && viewModel.isPinned()) {
                    actionText.setTextColor(ResourceUtils.getColor(ColorRes3.dt_efficiency_action_color));
                }else{
                    actionText.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_blue1_color));
                }
            } else {
                ViewUtils2.setVisibility(actionText, View.GONE);
            }
        }

        // 更新右侧按钮
        if (rightButton != null) {
            updateRightButton();
        }
    }

    /**
     * Receives media id changes from the task's LiveData and goes through the same loader as
     * refreshIcon.
     */
    private void setIconUrl(String mediaId) {
        if (icon != null) {
            loadBizIcon(icon, mediaId);
        }
    }

    private void setIconDrawable(Drawable drawable) {
        if (icon != null) {
            icon.setImageDrawable(drawable);
        }
    }

    /**
     * Null and 0 resource ids are ignored, so the previous image stays.
     */
    private void setIconResource(Integer iconResId) {
        if (icon != null && iconResId != null && iconResId != 0) {
            icon.setImageResource(iconResId);
        }
    }

    /**
     * Caller must ensure task is non-null, which refreshView2 does. The first available source
     * wins: media id, then drawable, then a non-zero resource id, then the category default. A -1
     * from getIconRes leaves the current image unchanged.
     */
    public final void refreshIcon() {
        if (icon != null) {
            if (!StringUtils.isEmpty(task.getBizMediaId())) {
                loadBizIcon(icon, task.getBizMediaId());
            } else if (task.getBizDrawable() != null) {
                icon.setImageDrawable(task.getBizDrawable());
            } else if (task.getBizIconResId() != null && task.getBizIconResId() != 0) {
                icon.setImageResource(task.getBizIconResId());
            } else {
                int iconResId = EfficiencyIslandUtils.getIconRes(task.getCategory());
                if (iconResId != -1) {
                    icon.setImageResource(iconResId);
                }
            }
        }
    }

    /**
     * Runs setTitleText later on the view's message queue. isTextOverflowing returns false while
     * the width is 0, so the deferred call gives it a chance to see a measured width.
     */
    private void postTitleText(SpannableString title) {
        contentText.post(() -> {
            setTitleText(title);
        });
    }

    /**
     * An unchanged title returns early, so the marquee is not restarted. TextUtils.equals compares
     * the current text and the SpannableString by their characters. A scroll count of 1 makes the
     * marquee run once, and initMarqueeListener then restores end ellipsis.
     */
    public final void setTitleText(SpannableString title) {
        if (contentText == null) {
            return;
        }
        if (contentText.getText() != null && TextUtils.equals(contentText.getText().toString(), title)) {
            return;
        }
        contentText.setText(title);

        boolean shouldMarquee = enableMarqueeIfNeeded();
        if (shouldMarquee) {
            contentText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            contentText.setScrollCount(1);
            contentText.resetMarquee();
        } else {
            contentText.stopMarquee();
        }

        if (viewModel != null && viewModel.isPinned()) {
            contentText.setTextColor(ResourceUtils.getColor(ColorRes3.dt_efficiency_title_color));
        } else {
            contentText.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level1_base_color));
        }
    }

    /**
     * Only the text changes; refreshView2 decides whether the label is visible.
     */
    private void setActionText(String action) {
        if (actionText != null) {
            actionText.setText(action);
        }
    }

    /**
     * Strings recognised as media ids are parsed and converted to a URL, and GIF media use load
     * type 2 instead of 0. Any other string is loaded as-is. A missing loader or a load error only
     * logs, leaving the icon unchanged.
     */
    public void loadBizIcon(ImageView iconView, String mediaId) {
        if (iconView == null || TextUtils.isEmpty(mediaId)) {
            return;
        }

        ImageMagician imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        if (imageMagician == null) {
            Logger.info("EfficiencyIslandItemView", "[loaBizIcon]: imageMagician is null");
            return;
        }

        String loadUrl = mediaId;
        int loadType = 0;

        if (MediaIdUtils.isMediaId(mediaId)) {
            MediaIdInfo mediaInfo = MediaParser.parse(mediaId);
            if (mediaInfo != null && mediaInfo.getMediaType() == MediaType.IMAGE_GIF) {
                loadType = 2;
            }
            loadUrl = MediaParser.toUrl(mediaId);
        }

        imageMagician.loadImageDrawable(loadUrl, loadType, false, new HashMap<>(), new HashMap<>(), new ImageMagician.DrawableLoadCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                // The drawable is applied through the main handler, so the view change happens on
                // the main thread whatever thread the callback uses.
                MainHandler3.getHandler().post(() -> setDrawable(drawable, iconView));
            }

            @Override
            public void onException(String errCode, String message) {
                Logger.error("EfficiencyIslandItemView", "loaBizIcon onException:", errCode, message);
            }
        });
    }

    /**
     * Null drawables and views without a context are ignored. The image is set through a static
     * wrapper around setImageDrawable.
     */
    private static void setDrawable(Drawable drawable, ImageView iconView) {
        if (drawable != null) {
            if (iconView != null && iconView.getContext() != null) {
                com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(iconView, drawable);
            }
        }
    }

    // 更新右侧按钮
    public final void updateRightButton() {
        if (task == null || rightButton == null) {
            return;
        }

        if (isTaskForeground()) {
            rightButton.setText(ResourceUtils.getString(StringIdRes.ding_icons_DropDownArrowDown_outlined));
            rightButton.setBackground(ResourceUtils.getDrawable(DrawableRes2.bg_x_home_header_oval));
            if (viewModel != null && viewModel.isPinned()) {
                rightButton.setTextColor(ResourceUtils.getColor(ColorRes3.dt_efficiency_option_btn_level1_color));
            }else{
                rightButton.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level1_base_color));
            }
            rightButton.setOnClickListener(v -> showMoreRecordsPopup());
        } else {
            rightButton.setText(ResourceUtils.getString(StringIdRes.ding_icons_CloseCircled_filled));
            rightButton.setBackground(null);
            if (viewModel != null && viewModel.isPinned()) {
                rightButton.setTextColor(ResourceUtils.getColor(ColorRes3.dt_efficiency_option_btn_level4_color));
            }else{
                rightButton.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level4_base_color));
            }
            rightButton.setOnClickListener(v -> {
                // Removal needs a bizId, but the close event is tracked even when the removal is
                // skipped.
                if (this.task != null && this.task.getBizId() != null) {
                    // 移掉任务
                    EfficiencyIslandTaskManager.getInstance().removeTask(this.task.getBizId());
                }
                EventTracker.track("Efficient_Isle_close");
            });
        }

        expandTouchArea();
    }

    /**
     * Forwards the clicked view to the task's listener; it does nothing once the task or its
     * listener is gone.
     */
    private void onActionClick(View actionView) {
        if (task != null && task.getActionListener() != null) {
            task.getActionListener().onClick(actionView);
            Logger.info("EfficiencyIslandItemView", "[refresh]: efficiency island actionListener onClick");
        }
    }

    // 点击响应逻辑：收起状态点击展开，普通状态执行业务逻辑
    public final void initTapDetector() {
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // While collapsed, any tap expands, even without a task. Otherwise a task with
                // more records opens the popup, and any other task calls its listener with the
                // island view and tracks a main click.
                if (expanded) {
                    expandLayout();
                    return true;
                }
                if (task == null) {
                    return false;
                }

                if (isTaskForeground()) {
                    showMoreRecordsPopup();
                } else {
                    if (task.getActionListener() != null) {
                        task.getActionListener().onClick(islandLayout);
                    }
                    EventTracker.track("Efficient_Isle_click_main");
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings inside the island reach onSwipe in both states; onSwipe itself picks the
                // direction allowed for the current state.
                return onSwipe(e1, e2, velocityX, velocityY);
            }
        });
    }

    // 判断当前任务是否有更多记录
    public final boolean isTaskForeground() {
        return task != null && task.isHasMore();
    }

    // 显示更多记录弹窗
    public final void showMoreRecordsPopup() {
        try {
            Activity activity = null;

            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                if (lifecycleMonitor != null) {
                    activity = lifecycleMonitor.getForegroundTopActivity();
                }
            }

            if (activity == null || !ToastUtils.isActivityAlive(activity)) {
                Logger.info("EfficiencyIslandItemView", "showMoreRecordsPopup: activity is null or inactive");
                return;
            }
            EventTracker.track("Efficient_Isle_submenu");
            Logger.info("EfficiencyIslandItemView", "showMoreRecordsPopup");
            EfficiencyIslandPopupHelper.showEfficiencyIslandPopup(activity, islandLayout,
                    new EfficiencyIslandRecordAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(EfficiencyIslandRecord record, int position) {
                            Logger.info("EfficiencyIslandItemView", "onItemClick: position=" + position + ", bizId=" + (record != null ? record.getBizId() : "null"));
                            if (record != null && record.getActionListener() != null) {
                                record.getActionListener().onClick(rightButton);
                            }
                        }
                        @Override
                        public void onActionClick(EfficiencyIslandRecord record, int position) {
                            Logger.info("EfficiencyIslandItemView", "onActionClick: position=" + position + ", bizId=" + (record != null ? record.getBizId() : "null"));
                            if (record != null && record.getActionListener() != null) {
                                record.getActionListener().onClick(rightButton);
                            }
                        }

                        @Override
                        public void onCloseClick(EfficiencyIslandRecord record, int position) {
                            Logger.info("EfficiencyIslandItemView", "onCloseClick: position=" + position + ", bizId=" + (record != null ? record.getBizId() : "null"));
                        }
                    });

        } catch (Exception e) {
            Logger.error("EfficiencyIslandItemView", "showMoreRecordsPopup error:", ExceptionUtils.getStackTrace(e));
        }
    }

    //检测滑动手势逻辑：右划收起，左划展开
    public final void initGestures() {
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning the flag means the detector only follows a gesture that began while
                // the island was collapsed.
                return expanded;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (expanded) {
                    return onSwipe(e1, e2, velocityX, velocityY);
                }
                return false;
            }
        });

        swipeTouchListener = (v, event) -> {
            if (expanded) {
                return swipeDetector.onTouchEvent(event);
            }
            return false;
        };
    }

    // 处理手势滑动事件
    public final boolean onSwipe(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) return false;

        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();

        if (Math.abs(diffX) > Math.abs(diffY)) {
            if (Math.abs(diffX) > 50) {
                if (diffX > 0) {
                    if (!expanded) {
                        EventTracker.track("Efficient_Isle_swipe_close");
                        collapseLayout();
                        return true;
                    }
                } else {
                    if (expanded) {
                        EventTracker.track("Efficient_Isle_swipe_open");
                        expandLayout();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 收起布局
    public final void collapseLayout() {
        if (expanded || islandLayout == null || islandLayout.getVisibility() == View.GONE) {
            return;
        }

        if (animating) {
            Logger.info("EfficiencyIslandItemView", "[collapseLayout]: Animation is already running, skip");
            return;
        }

        try {
            animating = true;
            if (widthAnimator != null && widthAnimator.isRunning()) {
                widthAnimator.cancel();
            }

            // 先更新约束，使view能收缩
            updateConstraintsForCollapsed();

            // 保存当前宽度
            expandedWidth = islandLayout.getWidth();
            ViewGroup.LayoutParams params = islandLayout.getLayoutParams();

            widthAnimator = ValueAnimator.ofInt(islandLayout.getWidth(), collapsedWidth);
            widthAnimator.setDuration(300);
            widthAnimator.setInterpolator(new DecelerateInterpolator(1.5f));

            // Every frame writes the animated width into the same params object and re-applies it
            // so that layout happens again.
            widthAnimator.addUpdateListener(animation -> {
                params.width = (int) animation.getAnimatedValue();
                islandLayout.setLayoutParams(params);
            });

            widthAnimator.addListener(new AnimatorListenerAdapter() {
                // The children are hidden as soon as the shrink starts, so the text does not
                // squeeze while the width drops; listeners also get an early start broadcast.
                @Override
                public void onAnimationStart(Animator animation) {
                    hideViews();
                    // 发送开始收起的广播
                    notifyCollapseStartChange(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    expanded = true;
                    animating = false;
                    // 添加 Parent 监听器，使岛外区域的滑动也能触发展开
                    addParentTouchListener();
                    // 发送收起状态变更广播
                    applyCollapseState(true);

                    // 调度自动展开任务
                    if (enabled) {
                        scheduleAutoExpand();
                    } else {
                        cancelAutoExpand();
                    }

                    Logger.info("EfficiencyIslandItemView", "Layout collapsed");
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                    // 动画取消时恢复状态
                    restoreConstraintsForExpanded();
                    removeParentTouchListener();
                    cancelAutoExpand();
                }
            });

            widthAnimator.start();
        } catch (Exception e) {
            animating = false;
            Logger.error("EfficiencyIslandItemView", "[collapseLayout] error:", ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * 重置布局状态
     */
    public final void resetLayoutState() {
        expanded = false;
        animating = false;

        // 清理监听器
        removeParentTouchListener();

        // 恢复约束（如果需要从折叠恢复到展开）
        restoreConstraintsForExpanded();

        showViews();
        applyCollapseState(false);
    }


    // 展开布局
    public final void expandLayout() {
        if (!expanded || islandLayout == null || islandLayout.getVisibility() == View.GONE) {
            return;
        }

        if (animating) {
            Logger.info("EfficiencyIslandItemView", "[expandLayout]: Animation is already running, skip");
            return;
        }

        try {
            animating = true;
            // 取消自动展开任务
            cancelAutoExpand();
            if (widthAnimator != null && widthAnimator.isRunning()) {
                widthAnimator.cancel();
            }

            ViewGroup.LayoutParams params = islandLayout.getLayoutParams();
            int startWidth = islandLayout.getWidth(); // 当前是固定值
            int endWidth = expandedWidth; // 目标是收起前保存的宽度（或-2）
            // A value of -2 means no width was saved by collapseLayout, for example when
            // refreshView2 rebuilt a collapsed layout from the task's flag. The island then snaps
            // open, and resetLayoutState also clears the animating flag set above.
            if (endWidth == -2) {
                resetLayoutState();
                return;
            }

            widthAnimator = ValueAnimator.ofInt(startWidth, endWidth);
            widthAnimator.setDuration(300);
            // The overshoot tension of 0.8 lets the width pass the target slightly before settling
            // on it.
            widthAnimator.setInterpolator(new OvershootInterpolator(0.8f));

            widthAnimator.addUpdateListener(animation -> {
                params.width = (int) animation.getAnimatedValue();
                islandLayout.setLayoutParams(params);
            });

            widthAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // 发送开始展开的广播
                    notifyCollapseStartChange(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 移除 Parent 监听器
                    resetLayoutState();
                    Logger.info("EfficiencyIslandItemView", "Layout expanded");
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                    // 动画取消时恢复约束
                    restoreConstraintsForExpanded();
                    removeParentTouchListener();
                    cancelAutoExpand();
                    showViews();
                }
            });

            widthAnimator.start();
        } catch (Exception e) {
            animating = false;
            Logger.error("EfficiencyIslandItemView", "[expandLayout] error:", ExceptionUtils.getStackTrace(e));
        }
    }

    // 隐藏子视图
    public final void hideViews() {
        ViewUtils2.setVisibility(contentText, View.GONE);
        ViewUtils2.setVisibility(actionText, View.GONE);
        ViewUtils2.setVisibility(rightButton, View.GONE);
    }

    // 显示子视图
    public final void showViews() {
        if (task == null) return;

        ViewUtils2.setVisibility(contentText, View.VISIBLE);
        if (!StringUtils.isEmpty(task.getAction())) {
            ViewUtils2.setVisibility(actionText, View.VISIBLE);
        }
        ViewUtils2.setVisibility(rightButton, View.VISIBLE);
    }

    /**
     * Every event goes to tapDetector. The pressed state is toggled by hand because this listener
     * consumes the events, and returning the detector's result claims the gesture from ACTION_DOWN
     * on.
     */
    public final void setIslandTouchListener() {
        if (islandLayout != null) {
            islandLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handled = tapDetector.onTouchEvent(event);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.setPressed(true);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            v.setPressed(false);
                            break;
                    }
                    return handled;
                }
            });
        }
    }



    // 扩大右侧按钮响应区域
    public final void expandTouchArea() {
        if (rightButton == null || rightButton.getParent() == null) {
            return;
        }
        rightButton.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ViewGroup parent = (ViewGroup) rightButton.getParent();
                    if (parent == null) return;

                    int touchSlop = ToastUtils.dp2px(context, 8f);
                    Rect rect = new Rect();
                    rightButton.getHitRect(rect);

                    rect.left -= touchSlop;
                    rect.top -= touchSlop;
                    rect.right += touchSlop;
                    rect.bottom += touchSlop;

                    parent.setTouchDelegate(new TouchDelegate(rect, rightButton));
                } catch (Exception e) {
                    Logger.error("EfficiencyIslandItemView", "[expandTouchArea] error:", ExceptionUtils.getStackTrace(e));
                }
            }
        });
    }

    /**
     * 调度自动展开任务
     */
    public final void scheduleAutoExpand() {
        cancelAutoExpand();
        if (!GrayConfigUtil.isAutoExpandEnabled()) {
            return;
        }
        autoExpandTask = new Runnable() {
            @Override
            public void run() {
                if (!expanded) {
                    return;
                }
                if(viewModel != null && viewModel.getTipVisible() != null && viewModel.getTipVisible()){
                    Logger.info("EfficiencyIslandItemView", "Auto expand delayed due to switch arrow status is true, rescheduling after 5 seconds");
                    MainHandler3.getHandler().postDelayed(this, autoExpandDelay);
                    return;
                }

                Logger.info("EfficiencyIslandItemView", "Auto expanding layout after 5 seconds");

                expandLayout();
            }
        };
        MainHandler3.getHandler().postDelayed(autoExpandTask, autoExpandDelay);
        Logger.info("EfficiencyIslandItemView", "Scheduled auto expand task");
    }

    /**
     * Removes the pending runnable from the main handler and clears the field; it does nothing
     * when none is scheduled.
     */
    public final void cancelAutoExpand() {
        if (autoExpandTask != null) {
            MainHandler3.getHandler().removeCallbacks(autoExpandTask);
            autoExpandTask = null;
            Logger.info("EfficiencyIslandItemView", "Cancelled auto expand task");
        }
    }

    /**
     * Parent 监听 - 为父布局添加 touch listener
     * 仅在岛收起后使用，使岛外区域的滑动也能触发展开
     */
    public final void addParentTouchListener() {
        if (parentLayout != null && swipeTouchListener != null) {
            try {
                parentLayout.setOnTouchListener(swipeTouchListener);

                Logger.info("EfficiencyIslandItemView", "Added parent touch listener for collapsed state");
            } catch (Exception e) {
                Logger.error("EfficiencyIslandItemView", "[addParentTouchListener] error:", ExceptionUtils.getStackTrace(e));
            }
        }
    }

    // Parent 监听 - 移除父布局的 touch listener
    public final void removeParentTouchListener() {
        if (parentLayout != null) {
            try {
                parentLayout.setOnTouchListener(null);
                Logger.info("EfficiencyIslandItemView", "Removed parent touch listener for expanded state");
            } catch (Exception e) {
                Logger.error("EfficiencyIslandItemView", "[removeParentTouchListener] error:", ExceptionUtils.getStackTrace(e));
            }
        }
    }

    // 通过ConstraintLayout API动态修改布局的左右约束
    public final void updateConstraintsForCollapsed() {
        if (islandLayout == null || parentLayout == null) {
            return;
        }

        try {
            ViewGroup.LayoutParams params = islandLayout.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) params;

                // 收起后：取消左侧约束，右侧约束到搜索栏左边，允许view收缩
                constraintParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                constraintParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                constraintParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

                constraintParams.rightToLeft = IdRes4.view_header_search_layout;

                islandLayout.setLayoutParams(constraintParams);

                Logger.info("EfficiencyIslandItemView", "Updated constraints for collapsed state");
            }
        } catch (Exception e) {
            Logger.error("EfficiencyIslandItemView", "[updateConstraintsForCollapsed] error:", ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Re-adds the left-to-parent constraint and sets width 0, ConstraintLayout's match-constraint
     * value, so the island again fills the span between the parent's left edge and the search
     * layout.
     */
    public final void restoreConstraintsForExpanded() {
        if (islandLayout == null || parentLayout == null) {
            return;
        }

        try {
            ViewGroup.LayoutParams params = islandLayout.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) params;

                // 展开后：恢复左右约束，宽度由约束决定
                constraintParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                constraintParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                constraintParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

                constraintParams.rightToLeft = IdRes4.view_header_search_layout;

                constraintParams.width = 0;

                islandLayout.setLayoutParams(constraintParams);

                Logger.info("EfficiencyIslandItemView", "Restored constraints for expanded state");
            }
        } catch (Exception e) {
            Logger.error("EfficiencyIslandItemView", "[restoreConstraintsForExpanded] error:", ExceptionUtils.getStackTrace(e));
        }
    }

    // 处理收起状态变化
    private void handleCollapseState(Boolean newValue) {
        if (newValue) {
            collapseLayout();
        } else {
            expandLayout();
        }
    }


    /**
     * Writes the state to this view's task and to the view model's foreground task, then
     * broadcasts it. Nothing happens while task is null.
     */
    public final void applyCollapseState(boolean isCollapsed) {
        if (task != null) {
            task.setCollapsed(isCollapsed);
            HomeHeaderViewModel viewModel = this.viewModel;
            if (viewModel != null && viewModel.getForegroundTask() != null) {
                viewModel.getForegroundTask().setCollapsed(isCollapsed);
            }
            sendCollapseStateChangedBroadcast(isCollapsed);
        }
    }


    // 发送收起状态变化的全局广播
    public final void sendCollapseStateChangedBroadcast(boolean isCollapsed) {
        if (context == null || task == null) {
            return;
        }
        try {
            Intent intent = new Intent("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_STATE_CHANGED");
            intent.putExtra("extra_is_collapsed", isCollapsed);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            task.setCollapsed(isCollapsed);

            Logger.info("EfficiencyIslandItemView", "sendCollapseStateChangedBroadcast: " +
                    isCollapsed + ", bizId: " + task.getBizId());
        } catch (Exception e) {
            Logger.error("EfficiencyIslandItemView", "[sendCollapseStateChangedBroadcast] error:", ExceptionUtils.getStackTrace(e));
        }
    }

    // 发送收起状态开始变化的广播（动画开始时立即发送）
    public final void notifyCollapseStartChange(boolean isCollapsed) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_START_CHANGE");
            intent.putExtra("extra_is_collapsed", isCollapsed);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            Logger.info("EfficiencyIslandItemView", "notifyCollapseStartChange: " + isCollapsed);
        } catch (Exception e) {
            Logger.error("EfficiencyIslandItemView", "[notifyCollapseStartChange] error:", ExceptionUtils.getStackTrace(e));
        }
    }

    // 注册收起状态变更广播接收器
    public final void registerCollapseReceiver() {
        if (context == null) {
            return;
        }

        // 避免重复注册：先取消旧的
        unregisterCollapseStateReceiver();

        if (collapseReceiver == null) {
            collapseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_STATE_CHANGED".equals(intent.getAction())) {
                        boolean isCollapsed = intent.getBooleanExtra("extra_is_collapsed", false);
                        Logger.info("EfficiencyIslandItemView", "Received collapse state changed broadcast: " + isCollapsed);

                        // Follows another island's state change, but only when this one is in the
                        // opposite state; the guards in the layout methods still apply.
                        if (isCollapsed) {
                            if (!expanded) {
                                collapseLayout();
                            }
                        } else {
                            if (expanded) {
                                expandLayout();
                            }
                        }
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_STATE_CHANGED");
        LocalBroadcastManager.getInstance(context).registerReceiver(collapseReceiver, filter);
        Logger.info("EfficiencyIslandItemView", "Registered collapse state receiver");
    }

    // 取消注册收起状态变更广播接收器
    public final void unregisterCollapseStateReceiver() {
        if (context != null && collapseReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(collapseReceiver);
                collapseReceiver = null;
                Logger.info("EfficiencyIslandItemView", "Unregistered collapse state receiver");
            } catch (Exception e) {
                Logger.error("EfficiencyIslandItemView", "[unregisterCollapseStateReceiver] error:", ExceptionUtils.getStackTrace(e));
            }
        }
    }

    // 动画切换View可见性
    public final void animateVisibilityChange(View targetView, boolean isShow) {
        if (targetView == null) {
            return;
        }

        try {
            if (isShow) {
                if (targetView.getVisibility() == View.VISIBLE && targetView.getAlpha() == 1f) {
                    return;
                }
            } else {
                if (targetView.getVisibility() == View.GONE) {
                    return;
                }
            }

            if (isShow) {
                targetView.setAlpha(0f);
                ViewUtils2.setVisibility(targetView, View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f);
                animator.setDuration(200);
                animator.start();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f);
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewUtils2.setVisibility(targetView, View.GONE);
                    }
                });
                animator.start();
            }
        } catch (Exception e) {
            Logger.error("EfficiencyIslandItemView", "[animateVisibilityChange] error:", ExceptionUtils.getStackTrace(e));
            ViewUtils2.setVisibility(targetView, isShow ? View.VISIBLE : View.GONE);
        }
    }


    // 判断是否应该开启马跑灯（仅对新任务生效）
    public final boolean enableMarqueeIfNeeded() {
        if(!GrayConfigUtil.isMarqueeEnabled()){
            return false;
        }
        if (contentText == null || task == null) {
            return false;
        }

        String bizId = task.getBizId();
        if (StringUtils.isEmpty(bizId)) {
            Logger.info("EfficiencyIslandItemView", "[enableMarqueeIfNeeded]: bizId is null or empty");
            return false;
        }

        if (marqueeShownBizIds.contains(bizId)) {
            Logger.info("EfficiencyIslandItemView", "[enableMarqueeIfNeeded]: marquee already shown for bizId: " + bizId);
            return false;
        }


        // 只有文本超出一行时才开启马跑灯
        if (!isTextOverflowing()) {
            Logger.info("EfficiencyIslandItemView", "[enableMarqueeIfNeeded]: text does not overflow, no marquee needed for bizId: " + bizId);
            return false;
        }

        marqueeShownBizIds.add(bizId);
        Logger.info("EfficiencyIslandItemView", "[enableMarqueeIfNeeded]: marquee enabled for bizId: " + bizId);
        return true;
    }


    // 初始化跑马灯监听器
    public final void initMarqueeListener() {
        if (contentText == null) {
            return;
        }
        // 设置跑马灯停止监听器，用于恢复默认状态
        contentText.setOnScrollStopListener(() -> resetEllipsize());
    }


    // 重置为 ellipsize 模式，显示省略号
    private void resetEllipsize() {
        contentText.setEllipsize(TextUtils.TruncateAt.END);
    }


    // 检查TextView文本是否超出一行
    public final boolean isTextOverflowing() {
        if (contentText == null) {
            return false;
        }

        try {
            CharSequence text = contentText.getText();
            if (TextUtils.isEmpty(text)) {
                return false;
            }

            int availableWidth = contentText.getWidth() - contentText.getPaddingLeft() - contentText.getPaddingRight();
            if (availableWidth <= 0) {
                return false;
            }

            float textWidth = contentText.getPaint().measureText(text.toString());
            boolean isOverflowing = textWidth > availableWidth;

            Logger.info("EfficiencyIslandItemView", "[isTextOverflowing]: textWidth=" + textWidth +
                    ", availableWidth=" + availableWidth + ", isOverflowing=" + isOverflowing);

            return isOverflowing;
        } catch (Exception e) {
            Logger.error("EfficiencyIslandItemView", "[isTextOverflowing] error:", ExceptionUtils.getStackTrace(e));
            return false;
        }
    }

    @Override
    public void unregisterOrgChangeReceiver() {
        super.unregisterOrgChangeReceiver();
        unregisterCollapseStateReceiver();
    }
}
