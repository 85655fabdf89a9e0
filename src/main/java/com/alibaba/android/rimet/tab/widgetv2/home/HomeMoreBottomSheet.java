/*
 * A bottom sheet that shows home-tab apps either as a compact vertical list or as a draggable,
 * grouped four-column grid. updateItems merges the given apps with those from the section data and
 * hands them to setAppItems, which sorts and groups them by container, picks list or grid mode
 * from the group count, and builds adapter rows. In grid mode the touch handlers turn vertical
 * drags into content-height changes, and onDragReleased snaps to the peek height or the full
 * height, or hides the sheet. sheetHeight is the resting height that the touch, animation and
 * show/hide code all read and reset.
 */
package com.alibaba.android.rimet.tab.widgetv2.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.rimet.tab.widgetv2.OnTabAppClickListener;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.taobao.tao.log.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.FeatureSwitch;
import unnamed.ToastUtils;
import unnamed.TabData;
import unnamed.ListUtils4;
import unnamed.HomeLayoutConfig;
import unnamed.NumberUtils2;

/**
 * 首页展开更多 弹层
 */
public class HomeMoreBottomSheet extends FrameLayout {
    /**
     * Group keys used when grouping by container; the first is the fallback for tab apps with no
     * container, the second collects containers with no registered title.
     */
    public static final String[] GROUP_IDS = {
            "group_default",
            "group_mock_other",
    };
    /**
     * Static map shared by every instance; each constructor writes the same two entries, so
     * repeated construction only overwrites them.
     */
    public static final Map<String, Integer> GROUP_TITLE_RES_IDS = new HashMap<>();

    /**
     * Resting height of the content; drags are measured from it, and animateHeightTo sets it to
     * the target as soon as the animation starts.
     */
    public int sheetHeight;
    public int peekHeight;
    public int screenHeight;
    /**
     * Minimum finger travel, in pixels, before a vertical move counts as a drag.
     */
    public int touchSlop;
    public float lastY;
    public boolean isDragging = false;
    public float downY;
    public boolean isShowing = false;
    /**
     * Kept current by the scroll listener; an expanded sheet can only be dragged down while the
     * list cannot scroll further up.
     */
    public boolean isAtTop = true;

    public OnTabAppClickListener tabAppClickListener;
    public String currentAppId;  // 持有当前应用appId
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;

    public interface IMoreHideListener {
        void onHide();
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setCurrentAppId(String currentAppId) {
        this.currentAppId = currentAppId;
    }

    public boolean isCompact = false;
    public boolean isGridMode = false;

    public void setMoreHideListener(IMoreHideListener listener) {
        this.hideListener = listener;
    }

    public IMoreHideListener hideListener;

    public View contentView;
    public View dragHandle;
    public RecyclerView recyclerView;
    public HomeMoreGridAdapter adapter;
    public SpaceItemDecoration itemDecoration;

    //# region 列表配置
    /**
     * 网格模式下列表内边距，单位 dp。
     */
    private static final int LIST_PADDING_DP = 16;
    //# endregion
    public TabData sectionData;

    public HomeMoreBottomSheet(@NonNull Context context) {
        super(context);
        // String resource ids used as group titles in grid mode when custom grouping is off.
        GROUP_TITLE_RES_IDS.put(GROUP_IDS[0], 2131831734);
        GROUP_TITLE_RES_IDS.put(GROUP_IDS[1], 2131831734);
        initViews();
    }

    public HomeMoreBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        GROUP_TITLE_RES_IDS.put(GROUP_IDS[0], 2131831734);
        GROUP_TITLE_RES_IDS.put(GROUP_IDS[1], 2131831734);
        initViews();
    }

    public final void initViews() {
        // Both heights start at the same dimension, so a fresh sheet is at its peek state.
        peekHeight = sheetHeight = getResources().getDimensionPixelSize(2131166476);

        this.touchSlop = (int) (ViewConfiguration.get(getContext()).getScaledTouchSlop() * 1.0f);
        inflate(getContext(), 2131564877, this);

        contentView = findViewById(R.id.content_view);
        recyclerView = findViewById(R.id.recycler_view);
        dragHandle = findViewById(R.id.drag_handle);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Must run after the views are found, since it attaches the adapter and list layout to
        // recyclerView.
        setupAdapter();

        setVisibility(GONE);

        // 点击蒙层回调
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabAppClickListener != null) {
                    // Clicks on this root view report a fixed app id to the listener.
                    tabAppClickListener.onClick("edit_mock_more_seat_app_id");
                }
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drag and snap limits use this view's own height, not the display height read during
        // setup.
        this.screenHeight = h;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // List mode and compact mode keep the default touch handling, so no drag is ever
        // intercepted.
        if (isCompact || !isGridMode) {
            return super.onInterceptTouchEvent(ev);
        }
        // At the peek height a move beyond the slop in either direction is taken over, so the
        // sheet can grow or shrink.
        if (sheetHeight <= peekHeight) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downY = ev.getRawY();
                isDragging = false;
                return false;
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float deltaY = ev.getRawY() - downY;
                return Math.abs(deltaY) > touchSlop;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaY = ev.getRawY() - downY;

            // When expanded, only a downward pull while the list is at its top is taken over;
            // other moves stay with the list to scroll it.
            if (isAtTop && deltaY > touchSlop) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCompact || !isGridMode) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                lastY = event.getRawY();
                float deltaY = lastY - downY;
                // Same split as in interception: at peek either direction starts a drag, and when
                // expanded only a downward pull from the top does.
                if (sheetHeight <= peekHeight) {
                    if (!isDragging && Math.abs(deltaY) > touchSlop) {
                        isDragging = true;
                    }

                    if (isDragging) {
                        dragContent(deltaY);
                        return true;
                    }
                    return false;
                } else if (sheetHeight > peekHeight) {
                    if (!isDragging && isAtTop && deltaY > touchSlop) {
                        isDragging = true;
                    }
                    if (isDragging) {
                        dragContent(deltaY);
                        return true;
                    }
                }
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Without an active drag, an up or cancel event falls through to the default
                // handling.
                if (isDragging) {
                    onDragReleased();
                    isDragging = false;
                    return true;
                }
            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public final void dragContent(float deltaY) {
        // deltaY is total travel since the down event and sheetHeight is not changed while
        // dragging, so the target is the starting height minus the travel; with sheetHeight 600
        // and deltaY +150 the target is 450, and with deltaY -200 it is 800, capped at
        // screenHeight.
        int delta = (int) (sheetHeight - deltaY);
        int targetHeight;
        if (sheetHeight <= peekHeight) {
            if (deltaY > 0) {
                targetHeight = Math.max(0, delta); // 防止高度过小
            } else {
                targetHeight = Math.min(screenHeight, delta);
            }
        } else {
            if (deltaY > 0) {
                // An expanded sheet cannot be dragged below the peek height; only a drag starting
                // at peek can shrink it toward zero.
                targetHeight = Math.max(peekHeight, delta);
            } else {
                targetHeight = Math.min(screenHeight, delta);
            }
        }
        setContentHeight(targetHeight);
    }

    public final void onDragReleased() {
        int height = contentView.getHeight();
        int targetHeight = screenHeight;
        // Above half the screen, the sheet always snaps to full height.
        if (height <= screenHeight / 2) {
            float deltaY = lastY - downY;
            targetHeight = peekHeight;
            // A short drag, under 100 px of travel, only hides when the content is below half the
            // peek height; otherwise it returns to peek.
            if (Math.abs(deltaY) < 100) {
                if (height < peekHeight / 2) {
                    hide();
                    if (hideListener != null && FeatureSwitch.isMoreHideListenerEnabled()) {
                        hideListener.onHide();
                    }
                    return;
                }
            } else if (deltaY > 0) {
                //下拉操作，小于展开高度*70% 收起
                if (height < peekHeight * 0.7) {
                    // Example with peekHeight 600: a downward release at height 400 is below 420,
                    // so the sheet hides.
                    hide();
                    if (hideListener != null && FeatureSwitch.isMoreHideListenerEnabled()) {
                        hideListener.onHide();
                    }
                    return;
                }
            } else if (height > peekHeight * 1.3) {
                // Example with peekHeight 600: an upward release at height 800 passes 780 and
                // snaps to full height; a smaller upward pull returns to peek.
                targetHeight = screenHeight;
            }
        }
        animateHeightTo(targetHeight);
    }


    public final void animateHeightTo(int targetHeight) {
        // Animates from the measured current height, so a release mid-drag continues from where
        // the finger left the content.
        ValueAnimator animator = ValueAnimator.ofInt(contentView.getHeight(), targetHeight);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> applyAnimatedHeight(animation));
        animator.start();

        // Set before the animation ends, so touch handling during the 300 ms already treats the
        // sheet as at its target.
        sheetHeight = targetHeight;
    }

    private void applyAnimatedHeight(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        setContentHeight(animatedValue);
    }

    public void show() {
        // Repeated calls while showing are ignored, so the entry animation is not restarted.
        if (isShowing) {
            return;
        }
        isShowing = true;

        setVisibility(VISIBLE);
        // Each show starts at the peek height, whatever height the sheet had before it was hidden.
        sheetHeight = peekHeight;
        if (isGridMode) {
            setContentHeight(isCompact ? ViewGroup.LayoutParams.WRAP_CONTENT : peekHeight);
        }

        // 动画从底部滑出
        contentView.setTranslationY(peekHeight);
        // The content starts one peek height below and transparent, then slides in over 150 ms.
        contentView.setAlpha(0f);
        contentView.animate().translationY(0).alpha(1).setDuration(150).start();

        try {
            // 无障碍聚焦列表
            recyclerView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        // isShowing stays true until the hide animation ends, so a second call during that time
        // starts the exit animation again.
        if (!isShowing) {
            return;
        }
        // 动画收起到节点收起高内容不可见位置
        contentView.animate().translationY(sheetHeight).alpha(0f).setDuration(150)
                .withEndAction(() -> onHideAnimationEnd()).start();
    }

    private void onHideAnimationEnd() {
        // Resets height and sheetHeight after hiding so the next show starts from the peek state.
        setVisibility(GONE);
        isShowing = false;
        if (isGridMode) {
            setContentHeight(isCompact ? ViewGroup.LayoutParams.WRAP_CONTENT : peekHeight);
        }
        sheetHeight = peekHeight;
    }

    public void updateItems(@Nullable TabData sectionData, List<IHomeTabApp> mockList) {
        this.sectionData = sectionData;
        List<IHomeTabApp> newItems = new ArrayList<>();
        if (!ListUtils4.isEmpty(mockList)) {
            // The given mock apps come first, then the section's apps; groupByContainer sorts the
            // merged list afterwards.
            newItems.addAll(mockList);
        }

        // 追加分组数据中的应用
        if (sectionData != null && sectionData.getSection() != null && !ListUtils4.isEmpty(sectionData.getSection().getApps())) {
            newItems.addAll(sectionData.getSection().getApps());
        }
        if (adapter != null) {
            // The selected id is passed before the new data so the adapter can mark it when
            // binding.
            adapter.setSelectedAppId(currentAppId);
        }
        setAppItems(newItems);
    }

    public final void setContentHeight(int currentHeight) {
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Accepts a pixel height or WRAP_CONTENT; both drag and animation updates go through here.
        layoutParams.height = currentHeight;
        contentView.setLayoutParams(layoutParams);
    }

    public final void updateLayoutMode(int groupCount) {
        // Only a single group with custom grouping off uses the compact list; any other case uses
        // the draggable grid.
        if (groupCount <= 1 && !HomeLayoutConfig.isCustomGroupEnabled()) {
            // <=1组 线性布局
            applyListLayout();
            isCompact = true;
            dragHandle.setVisibility(GONE);
            isGridMode = false;
        } else {
            //多组或开启分组时 网格布局
            applyGridLayout();
            isCompact = false;
            dragHandle.setVisibility(VISIBLE);

            isGridMode = true;
        }
    }

    /**
     * 应用网格布局模式配置。
     * 主要修改 RecyclerView 和 Content View 的参数，以适应大面板展示。
     */
    public final void applyGridLayout() {
        ViewGroup.LayoutParams rvLp = recyclerView.getLayoutParams();
        ViewGroup.LayoutParams contentLp = contentView.getLayoutParams();
        if (rvLp == null || contentLp == null) {
            return;
        }
        // In grid mode the list fills the content and the content height follows sheetHeight.
        rvLp.height = LayoutParams.MATCH_PARENT;
        rvLp.width = LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(rvLp);

        int paddingNormal = ToastUtils.dp2px(getContext(), LIST_PADDING_DP);
        recyclerView.setPadding(paddingNormal, 0, paddingNormal, paddingNormal);

        contentLp.height = sheetHeight;
        contentLp.width = LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(contentLp);

        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 4);
        }
        // The adapter is given the grid manager before it is attached to the list.
        adapter.attachLayoutManager(gridLayoutManager);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (itemDecoration != null) {
            // The list-mode spacing decoration is removed, so grid items get no extra bottom gap.
            recyclerView.removeItemDecoration(itemDecoration);
        }
    }

    /**
     * 应用列表模式配置。
     * 设置 RecyclerView 和 Content View 为紧凑尺寸。
     */
    public final void applyListLayout() {
        ViewGroup.LayoutParams contentLp = contentView.getLayoutParams();
        ViewGroup.LayoutParams rvLp = recyclerView.getLayoutParams();
        if (contentLp == null || rvLp == null) {
            return;
        }

        // 主体高度适配线性模式
        contentLp.height = ToastUtils.dp2px(getContext(), 312);
        // In list mode the content is a fixed 312 dp tall and only as wide as its content;
        // setAppItems may later replace that height.
        contentLp.width = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(contentLp);

        rvLp.height = LayoutParams.MATCH_PARENT;
        rvLp.width = LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(rvLp);

        int paddingNormal = getResources().getDimensionPixelSize(2131166475);
        recyclerView.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);

        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(linearLayoutManager);

        if (itemDecoration == null) {
            int spacing = getResources().getDimensionPixelSize(2131166473);
            itemDecoration = new SpaceItemDecoration(spacing);
        }
        // 避免重复添加
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public final void setupAdapter() {
        this.adapter = new HomeMoreGridAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isAtTop = !recyclerView.canScrollVertically(-1);
            }
        });
        // Starts in list mode; updateLayoutMode switches to grid once items show more than one
        // group.
        applyListLayout();
    }

    public void setAppItems(List<IHomeTabApp> tabApps) {
        Map<String, List<IHomeTabApp>> groupedApps = groupByContainer(tabApps);
        // With no valid grouped apps, the method returns early, leaving the current adapter data
        // and layout mode as they were.
        if (groupedApps == null || groupedApps.isEmpty()) {
            return;
        }

        int groupCount = groupedApps.size();
        // Must run before buildGridItems, which reads isGridMode to choose the item type.
        updateLayoutMode(groupCount);

        List<HomeMoreGridAdapter.HomeGridItem> gridItems = buildGridItems(groupedApps, isGridMode);
        if (adapter != null) {
            adapter.setData(gridItems);
        }

        if (!isGridMode) {
            // The grid keeps its drag-driven height; only list mode is sized from the item count.
            setContentHeight(getLinearThemeHeight());
        }
    }

    private int getLinearThemeHeight() {
        if (adapter == null) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        int dataCount = adapter.getItemCount();
        // Up to six rows fit without a fixed height; beyond that the content shows six and a half
        // rows so a cut-off row is visible.
        if (dataCount <= 6) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        int limitRowCount = 6;
        Resources res = getResources();
        int itemHeight = res.getDimensionPixelSize(2131166474);
        int spacingHeight = res.getDimensionPixelSize(2131166473);
        int paddingHeight = res.getDimensionPixelSize(2131166475);
        // 可见行数
        final float MORE_HEIGHT_RATIO = 6.5F;
        // 基于6行的高度
        int oldTotalHeight = (int) (itemHeight * MORE_HEIGHT_RATIO + spacingHeight * limitRowCount + paddingHeight * 2 + ToastUtils.dp2px(getContext(), 24.0F));
        return oldTotalHeight;
    }

    public List<HomeMoreGridAdapter.HomeGridItem> buildGridItems(Map<String, List<IHomeTabApp>> groupedApps, boolean isGroupMode) {
        if (groupedApps == null || groupedApps.isEmpty()) {
            return null;
        }
        List<HomeMoreGridAdapter.HomeGridItem> gridItems = new ArrayList<>();

        // Group order follows the map's iteration order, which groupByContainer sets to first
        // appearance after sorting.
        for (String groupId : groupedApps.keySet()) {
            List<IHomeTabApp> groupApps = groupedApps.get(groupId);
            if (ListUtils4.isEmpty(groupApps)) {
                continue;
            }
            List<HomeMoreGridAdapter.HomeGridItem> tempList = new ArrayList<>();
            for (IHomeTabApp app : groupApps) {
                // Invalid or null apps are skipped, and a group left empty by this gets no title
                // row.
                if (app != null && app.isValid()) {
                    // Reads the isGridMode field set by updateLayoutMode: item type 1 in grid
                    // mode, type 2 in list mode.
                    if (isGridMode) {
                        // 按组展示 - 四列网格展示
                        tempList.add(new HomeMoreGridAdapter.HomeGridItem(1, app));
                    } else {
                        // 线性模式列表
                        tempList.add(new HomeMoreGridAdapter.HomeGridItem(2, app));
                    }
                }
            }
            if (ListUtils4.isEmpty(tempList)) {
                continue;
            }
            // 只添加一次分组标题。缺省组不加标题
            if (isGridMode && HomeLayoutConfig.isCustomGroupEnabled()) {
                // With custom grouping, every group gets a title row built from its id, including
                // the default group.
                gridItems.add(new HomeMoreGridAdapter.HomeGridItem(0, groupId));
                // 非默认组模式加标题
            } else if (isGridMode && !"group_default".equals(groupId)) {
                // Otherwise the title row holds a string resource id, or 0 when the group id has
                // no registered entry.
                int strId = NumberUtils2.toIntOrDefault(GROUP_TITLE_RES_IDS.get(groupId), 0);
                gridItems.add(new HomeMoreGridAdapter.HomeGridItem(0, strId));
            }
            gridItems.addAll(tempList);
        }
        return gridItems;
    }

    public void setTabAppClickListener(OnTabAppClickListener listener) {
        this.tabAppClickListener = listener;
        // adapter is created in the constructor, so it exists when this runs.
        adapter.setClickListener(listener);
    }

    /**
     * 按容器分组
     */
    public final Map<String, List<IHomeTabApp>> groupByContainer(List<IHomeTabApp> appList) {
        if (ListUtils4.isEmpty(appList)) {
            return null;
        }
        // 排序
        sortApps(appList);
        Map<String, List<IHomeTabApp>> group = new LinkedHashMap<>();
        for (IHomeTabApp app : appList) {
            if (app == null || !app.isValid()) {
                continue;
            }
            String containerAppId = app.getContainerAppId();
            // 未设置容器默认分组
            if (TextUtils.isEmpty(containerAppId)) {
                // Apps without a container go to the default group only when their seat type is
                // "tab"; all others are dropped.
                if ("tab".equals(app.getSeatType())) {
                    containerAppId = "group_default";
                } else {
                    continue;
                }
            } else if (!GROUP_TITLE_RES_IDS.containsKey(containerAppId) && !HomeLayoutConfig.isCustomGroupEnabled()) {
                // 另类组
                containerAppId = "group_mock_other";
            }

            List<IHomeTabApp> list = group.get(containerAppId);
            if (ListUtils4.isEmpty(list)) {
                // A LinkedHashMap keeps groups in the order their first sorted app appears.
                list = new ArrayList<>();
                group.put(containerAppId, list);
            }
            list.add(app);
        }
        return group;
    }

    /**
     * 应用列表排序
     */
    public final void sortApps(List<IHomeTabApp> appList) {
        if (ListUtils4.isEmpty(appList)) {
            return;
        }
        Collections.sort(appList, new Comparator<IHomeTabApp>() {
            @Override
            public int compare(IHomeTabApp o1, IHomeTabApp o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                // 数值从小到大
                return NumberUtils2.toInt(o1.getOrder()) - NumberUtils2.toInt(o2.getOrder());

            }
        });
    }

    /**
     * RecyclerView 的项间距装饰器。
     * 用于控制列表项之间的间隔。
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every item except the last gets spacing below it, so no gap trails the list.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = spacing;
            }
        }
    }
}
