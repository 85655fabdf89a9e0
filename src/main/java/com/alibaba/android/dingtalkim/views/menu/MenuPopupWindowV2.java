/*
 * Shows a paged menu in a popup window: a pager of menu pages, a tab strip when there are two or
 * more pages, and an arrow that points at an anchor view or at a given MenuPopupPosition. setPages
 * stores the pages and builds the pager and tab adapters, and show() records the anchor geometry
 * before measureAndShow sizes the menu. showInternal then picks a placement, computes x and y, and
 * either shows the window or updates it. While it is showing, global layout, attach and a one-shot
 * pre-draw listener call refreshPosition, which runs show() again or dismisses when the anchor's
 * unique id has changed. Page height changes go through animateHeight, which animates the menu
 * layout's height and top margin, and tablet mode pins the window at y = 0 and places the menu
 * with a top margin.
 */
package com.alibaba.android.dingtalkim.views.menu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkbase.widgets.RecyclerTabLayout;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDPopupWindow;
import com.alibaba.android.dingtalkim.base.model.MessageMenuExtraParams;
import com.alibaba.android.dingtalkim.menu.ChatMenusGenerator;
import com.alibaba.android.dingtalkim.menu.MenuHelper;
import com.alibaba.android.dingtalkim.mgr.emotion.TextEmotionManager;
import com.alibaba.android.dingtalkim.mgr.emotion.fragment.TextEmotionChangeListener;
import com.alibaba.android.dingtalkim.topic.object.MenuPopupPosition;
import com.alibaba.android.dingtalkim.views.menu.v2.MenuSessionPagerAdapter;
import com.alibaba.android.dingtalkim.views.menu.v2.MenuTabLayoutAdapter;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.MenuDataCallback;
import unnamed.MenuPage;
import unnamed.MenuRecyclerPage;
import unnamed.StyleRes;
import unnamed.TextEmotionMenuBuilder;
import unnamed.AppContextHolder2;
import unnamed.DimenIds;
import unnamed.IdRes5;
import unnamed.LayoutRes3;
import unnamed.ToastUtils;
import unnamed.UiDimens;

/**
 * The window registers itself as the attach-state and global-layout listener on the root view and
 * as a pre-draw listener on menuLayout, so those callbacks all lead into refreshPosition.
 */
public class MenuPopupWindowV2 extends DDPopupWindow implements View.OnAttachStateChangeListener,
                                                                ViewTreeObserver.OnGlobalLayoutListener,
                                                                ViewTreeObserver.OnPreDrawListener,
                                                                IMenuPopupWindow,
                                                                MenuPageRefreshListener {

    /**
     * Every method first checks this static hook. When AndroidInstantRuntime reports support for
     * the method's key, the call is forwarded through ipc$dispatch and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * The feature flags are read once per instance. tabletMode selects the layout, the measuring
     * rules, the mask and the top-margin placement used below.
     */
    public final boolean tabletMode = FeatureFlags.isSubmenuEnabled();
    public final boolean maskEnabled = FeatureFlags.isMenuPopupDimOptEnabled();
    /**
     * The root view size is recorded in measureAndShow. In tablet mode onGlobalLayout compares
     * against it and skips a reposition when neither dimension changed.
     */
    public int rootHeight = 0, rootWidth = 0;
    /**
     * fixedContent is true in tablet mode or when the height-change flag is on. Page-change height
     * tracking runs only when it is true, and setContentHeightStable is ignored when it is true.
     */
    public final boolean fixedContent = tabletMode || FeatureFlags.isMenuHeightChangeEnabled();

    public final Context context;
    public final Activity activity;
    /**
     * Captured from uniqueIdListener for the anchor on each showInternal. refreshPosition compares
     * it with a fresh value and dismisses on mismatch.
     */
    public String uniqueId;

    // 1: above the anchor, 2: centered on the anchor, 3: below the anchor
    public int placement;
    /**
     * Filled by measureView and read by getMaxContentHeightTablet. A value of zero or less means
     * the page must be measured again, which is what resetMeasureCache forces.
     */
    public int measuredHeight;
    public int measuredWidth;

    public ViewPager viewPager;
    public RecyclerTabLayout tabLayout;
    public MenuTabLayoutAdapter tabLayoutAdapter;
    public MenuLayoutV2 menuLayout;
    public MenuSessionPagerAdapter pagerAdapter;
    /**
     * Set by applyContentHeight. A true value stops layout-driven page resizing and tablet
     * deferred resizing. resizeViewPager keeps a stable dimension unchanged and returns early only
     * when both dimensions are stable.
     */
    public boolean heightStable = false;
    public boolean widthStable = false;

    @Nullable
    public MessageMenuExtraParams extraParams;
    public ArrayList<MenuPage> pages;
    @Nullable
    public MenuPopupPosition position;

    /**
     * A dim overlay added to the activity decor view in tablet mode when maskEnabled is on. It is
     * removed after dismiss through a posted removeMaskView.
     */
    public View maskView = null;
    /**
     * Stored by show(anchor, padding) and reused by refreshPosition. showInternal adds it to each
     * free-space figure and uses it in the y and margin formulas.
     */
    public int padding;

    /**
     * Holds the most recently started height animation so that dismiss and page changes can cancel
     * it.
     */
    public ValueAnimator heightAnimator;
    /**
     * Refilled in showInternal with the root view's visible display frame. The animation callbacks
     * and updateTopMargin read it to keep the menu inside that frame.
     */
    public final Rect windowRect = new Rect();

    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Heights measured by measurePageHeight, stored only when positive. Keys are weak, so an entry
     * goes away once its page is no longer strongly referenced. The cache is cleared by
     * resetMeasureCache.
     */
    public WeakHashMap<MenuPage, Integer> heightCache = new WeakHashMap<>();

    /**
     * Added in showInternal and removed in dismiss, both only under the isDelegatedSwitchFob flag.
     */
    public final TextEmotionChangeListener emotionChangeListener = new TextEmotionChangeListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onChanged() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-342299030")) {
                change.ipc$dispatch("-342299030", new Object[]{this});
                return;
            }
            // Rebuilds the text emotion menu from the activity only while the popup is showing and
            // text emotions are enabled.
            if (MenuPopupWindowV2.this.isShowing() && MenuHelper.isTextEmotionEnabled()) {
                MenuPopupWindowV2.this.setTextEmotionData(TextEmotionMenuBuilder.buildMenus(activity));
            }
        }
    };

    /**
     * anchorRef points weakly at the anchor view. attachedRef is the root view the listeners were
     * added to, so unregistering removes them from that same view even if the anchor has gone.
     */
    @Nullable
    public WeakReference<View> anchorRef, attachedRef;

    /**
     * Stays -1 until a tablet showInternal sets it to y minus the frame top, clamped at 0. It
     * becomes menuLayout's top margin, and a finished height animation shifts it by the height
     * change for placements 1 and 2.
     */
    public int topOffset = -1;

    public MenuUniqueIdListener uniqueIdListener;

    public MenuPopupWindowV2(@NonNull Context context) {
        this(context, null);
    }

    /**
     * activity is taken from the context, and the view tree is inflated immediately. setPages and
     * show must follow before anything is visible.
     */
    public MenuPopupWindowV2(@NonNull Context context, @Nullable MessageMenuExtraParams extraParams) {
        super(context);
        this.context = context;
        // activity stays null for a non-Activity context. Then getActivityDecorView returns null and no
        // mask is added.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.extraParams = extraParams;
        initView();
    }

    private void initView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1002145731")) {
            change.ipc$dispatch("1002145731", new Object[]{this});
            return;
        }
        // A focusable popup that takes outside touches is dismissed by the platform PopupWindow
        // when the user touches outside it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Tablet mode inflates a different layout. Both layouts must contain the menu layout, tab
        // strip and pager ids looked up below.
        int layoutId = tabletMode ? LayoutRes3.layout_menu_popup_window_v8 : LayoutRes3.layout_menu_popup_window_v4;
        View refreshView = View.inflate(context, layoutId, null);
        // A click that reaches the inflated root, and is not consumed by a child, dismisses the
        // popup.
        refreshView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1547647899")) {
                    change.ipc$dispatch("1547647899", new Object[]{this, view});
                    return;
                }
                dismiss();
            }
        });

        setContentView(refreshView);
        // The rest of the class assumes menuLayout and viewPager are non-null after this lookup.
        // tabLayout is checked for null only in setupTabs.
        menuLayout = refreshView.findViewById(IdRes5.layout_menu);
        tabLayout = refreshView.findViewById(IdRes5.recycler_tab_layout_id);
        viewPager = refreshView.findViewById(IdRes5.view_pager_id);
    }

    @Override
    public void setData(List<MenuObject> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1625127657")) {
            change.ipc$dispatch("-1625127657", new Object[]{this, data});
            return;
        }
        // Forwards with a null callback.
        setData(data, null);
    }

    @Override
    public void setData(List<MenuObject> data, MenuDataCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2028616293")) {
            change.ipc$dispatch("2028616293", new Object[]{this, data, callback});
        }
    }

    @Override
    public void setPages(List<MenuPage> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "84994279")) {
            change.ipc$dispatch("84994279", new Object[]{this, data});
            return;
        }
        // Selects the first page.
        setPages(data, 0);
    }

    @Override
    public void dismiss() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "484985864")) {
            change.ipc$dispatch("484985864", new Object[]{this});
            return;
        }
        // The current page is told first, while the pager adapter still reports it.
        MenuPage page = getCurrentPage();
        if (page != null) {
            page.onDismiss();
        }
        // Cancelling runs the animator's finish callback. Its posted re-registration checks
        // isShowing, so once super.dismiss has run it does not re-add the anchor listeners.
        if (maskEnabled) {
            cancelHeightAnimator();
        }
        if (tabletMode) {
            removeMaskViewLater();
        }

        super.dismiss();

        // Runs after super.dismiss so that layout passes triggered by the dismissal can no longer
        // call refreshPosition.
        unregisterAnchorListeners();

        if (FeatureFlags.isDelegatedSwitchFob()) {
            TextEmotionManager.getInstance().removeChangeListener(emotionChangeListener);
            MenuHelper.resetMenu(ChatMenusGenerator.Menus.TEXT_EMOTION);
        }
    }

    @Override
    public void setHeaderData(List<MenuObject> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-883799158")) {
            change.ipc$dispatch("-883799158", new Object[]{this, data});
        }
    }

    @Override
    public void setPages(List<MenuPage> data, int select) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1660115204")) {
            change.ipc$dispatch("-1660115204", new Object[]{this, data, Integer.valueOf(select)});
            return;
        }
        // A null or empty list is ignored and the previous pages stay in place.
        if (data == null || data.isEmpty()) return;

        if (pages == null) {
            pages = new ArrayList<>();
        }
        // The window keeps its own list, so later changes to the caller's list do not affect it.
        pages.clear();
        pages.addAll(data);

        for (MenuPage page : data) {
            // Each page receives this window as its host before any adapter is built.
            page.attachHost(this);
        }

        setupAdapters(select);

    }

    public final void setupAdapters(int select) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1278726558")) {
            change.ipc$dispatch("-1278726558", new Object[]{this, Integer.valueOf(select)});
            return;
        }
        // The pager comes first because the tab adapter built in setupTabs takes pagerAdapter.
        setupPagerAdapter(select);
        setupTabs(select);
    }

    public final void setupPagerAdapter(int select) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2085798351")) {
            change.ipc$dispatch("2085798351", new Object[]{this, Integer.valueOf(select)});
            return;
        }

        if (pages == null || pages.isEmpty()) return;

        // A fresh adapter is built on every call. setCurrentItem with false jumps to the selected
        // page without a scroll animation.
        pagerAdapter = new MenuSessionPagerAdapter(pages, select);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(select, false);

        // An offscreen limit equal to the page count keeps every page's view created, so any page
        // can be measured without being visible.
        viewPager.setOffscreenPageLimit(pages.size());
        // The change listener is replaced first, then the pager is sized from the current page,
        // and finally touches are routed to it.
        addPageChangeListener();
        adjustSpanCount();

        setupTouchInterceptor();
    }

    private void setupTouchInterceptor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1435801706")) {
            change.ipc$dispatch("1435801706", new Object[]{this});
            return;
        }
        // Touches on the popup go to the current page. Returning false when there is no page
        // leaves them to the default PopupWindow handling.
        this.setTouchInterceptor(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "893953575")) {
                    return (Boolean) change.ipc$dispatch("893953575", new Object[]{this, v, event});
                }
                MenuPage page = getCurrentPage();
                if (page == null) return false;
                return page.onTouch(v, event);
            }
        });
    }

    @Override
    public void adjustSpanCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1759128324")) {
            change.ipc$dispatch("-1759128324", new Object[]{this});
            return;
        }

        MenuPage page = getCurrentPage();
        if (page == null) return;

        // The span count is capped at 12, so a page asking for 15 columns gets 12. The pager is
        // then resized for that count.
        int spanCount = Math.min(12, page.getSpanCount());
        page.setSpanCount(spanCount);
        resizeViewPager(page.getView(), spanCount);
    }

    public final void resizeViewPager(View pageView, int spanCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1999512826")) {
            change.ipc$dispatch("-1999512826", new Object[]{this, pageView, Integer.valueOf(spanCount)});
            return;
        }

        // Nothing happens until both the page view and the pager exist.
        if (pageView == null || viewPager == null) return;

        // Both dimensions are then controlled by applyContentHeight and applyContentWidth.
        if (heightStable && widthStable) return;

        int pageWidthLimit, pageHeightLimit;
        if (tabletMode) {

            // measureView gives pages with more than 5 columns an exact width. The results are
            // capped by the tablet maximum sizes.
            measureView(pageView, spanCount);

            pageHeightLimit = Math.min(pageView.getMeasuredHeight(), getMaxContentHeight());
            pageWidthLimit = Math.min(pageView.getMeasuredWidth(), getMaxContentWidth());
        } else {
            // A spec of 0 is UNSPECIFIED with size 0, so the page measures at its natural size.
            // Its padding is added before capping.
            pageView.measure(0, 0);

            pageHeightLimit = Math.min(pageView.getMeasuredHeight() + pageView.getPaddingTop() + pageView.getPaddingBottom(), getMaxContentHeight());
            pageWidthLimit = Math.min(pageView.getMeasuredWidth() + pageView.getPaddingLeft() + pageView.getPaddingRight(), getMaxContentWidth());
        }

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Only a dimension that is not stable is written. setLayoutParams is called only when a
        // value differs, which avoids a needless layout pass.
        if ((!heightStable && layoutParams.height != pageHeightLimit) ||
                (!widthStable && layoutParams.width != pageWidthLimit)) {
            if (!heightStable) {
                layoutParams.height = pageHeightLimit;
            }
            if (!widthStable) {
                layoutParams.width = pageWidthLimit;
            }
            viewPager.setLayoutParams(layoutParams);
        }
    }

    public final int getMaxContentHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11715608")) {
            return (Integer) change.ipc$dispatch("11715608", new Object[]{this});
        }

        if (tabletMode) {
            return getMaxContentHeightTablet();
        }

        // On phones the height limit is the smaller of half the screen height and the max-height
        // dimension. For a 2400px screen and a 600px dimension the result is min(1200, 600) = 600.
        int popupHeightLimit = ToastUtils.getScreenHeight(activity) / 2;
        // Falls back to the application context when the popup was built without an Activity.
        Context h5ContextAbsorb = activity != null ? activity : AppContextHolder2.getInstance().getContext();
        return Math.min(popupHeightLimit, h5ContextAbsorb.getResources().getDimensionPixelSize(DimenIds.menu_popup_window_max_height));
    }


    public final int getMaxContentWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50752971")) {
            return (Integer) change.ipc$dispatch("50752971", new Object[]{this});
        }

        if (tabletMode) {
            return getMaxContentWidthTablet();
        }

        // On phones the width limit is the smaller of the available screen width and the
        // popup-width dimension.
        int popupWidthLimit = ToastUtils.getAvailableScreenWidth(activity);
        Context h5ContextAbsorb = activity != null ? activity : AppContextHolder2.getInstance().getContext();
        return Math.min(popupWidthLimit, h5ContextAbsorb.getResources().getDimensionPixelSize(DimenIds.menu_popup_window_width));
    }

    public final int getMaxContentWidthTablet() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1571863337")) {
            return (Integer) change.ipc$dispatch("1571863337", new Object[]{this});
        }

        int screenWidth = ToastUtils.getScreenWidth(activity);
        // On tablets the width is the screen width minus a side margin on each side. For a 1600px
        // screen and a 32px margin that is 1600 - 64 = 1536.
        return screenWidth - 2 * UiDimens.sideMargin;
    }

    public final int getMaxContentHeightTablet() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1583304138")) {
            return (Integer) change.ipc$dispatch("-1583304138", new Object[]{this});
        }

        // On tablets the height depends on the first page. For a MenuRecyclerPage its extra height
        // is added to both limits, and its measured height wins when the page prefers it and it
        // exceeds the base.
        int popupHeightLimit = ToastUtils.getScreenHeight(activity) / 2;
        Context h5ContextAbsorb = activity != null ? activity : AppContextHolder2.getInstance().getContext();
        int pageHeightLimitBase = h5ContextAbsorb.getResources().getDimensionPixelSize(DimenIds.menu_popup_window_max_height);

        MenuPage page1 = getPage(0);
        if (page1 != null && page1 instanceof MenuRecyclerPage) {
            MenuRecyclerPage page = (MenuRecyclerPage) page1;
            int extraHeight = page.getExtraHeight();
            // The first page is measured only when the shared measurement was reset or never
            // taken.
            if (measuredHeight <= 0 || measuredWidth <= 0) {
                measureView(page.getView(), page.getSpanCount());
            }

            // With half the screen at 800, extra 40, base 500 and measured 700: a page that
            // prefers its measured height gets min(840, 700) = 700, otherwise it gets min(840,
            // 540) = 540.
            if (page.isMeasuredHeightPreferred() && measuredHeight > 0 && measuredHeight > pageHeightLimitBase) {
                return Math.min(popupHeightLimit + extraHeight, measuredHeight);
            }
            return Math.min(popupHeightLimit + extraHeight, pageHeightLimitBase + extraHeight);
        }


        // Other page types get the smaller of half the screen and the base dimension.
        return Math.min(popupHeightLimit, pageHeightLimitBase);
    }

    public final MenuPage getPage(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "757743012")) {
            return (MenuPage) change.ipc$dispatch("757743012", new Object[]{this, Integer.valueOf(index)});
        }

        // Returns null when there are no pages or the index is past the end.
        if (pages == null || pages.size() <= index) return null;
        return pages.get(index);
    }

    /**
     * Returns the cached height when it is positive. Otherwise the page is measured at the pager's
     * exact current width with unbounded height, padding is added, the result is capped at
     * getMaxContentHeight, and a positive result is cached. A missing page, pager or page view
     * gives 0, which is not cached.
     */
    public final int measurePageHeight(MenuPage page) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-297365622")) {
            return (Integer) change.ipc$dispatch("-297365622", new Object[]{this, page});
        }

        if (page == null || viewPager == null || page.getView() == null) {
            return 0;
        }
        Integer height = heightCache.get(page);
        if (height != null && height > 0) return height;

        Integer pageHeightLimit = getMaxContentHeight();

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        View pageContentView = page.getView();
        pageContentView.measure(widthMeasureSpec, heightMeasureSpec);
        int pageHeightCandidate = pageContentView.getMeasuredHeight() + pageContentView.getPaddingTop() + pageContentView.getPaddingBottom();
        pageHeightLimit = Math.min(pageHeightLimit, pageHeightCandidate);
        if (pageHeightLimit > 0) {
            heightCache.put(page, pageHeightLimit);
        }
        return pageHeightLimit;
    }

    public final void setupTabs(int select) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1006987178")) {
            change.ipc$dispatch("-1006987178", new Object[]{this, Integer.valueOf(select)});
            return;
        }
        // The tab strip is shown only for two or more pages and is hidden otherwise.
        if (pages != null && pages.size() > 1) {
            if (tabLayout != null) {
                // A new tab adapter is bound to the strip, the pager and the current pager
                // adapter, and starts at the same selection as the pager.
                tabLayoutAdapter = new MenuTabLayoutAdapter(tabLayout, viewPager, pagerAdapter);
                tabLayoutAdapter.setSelectedPosition(select);
                tabLayout.setUpWithAdapter(tabLayoutAdapter);

                tabLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void addPageChangeListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1585150603")) {
            change.ipc$dispatch("-1585150603", new Object[]{this});
            return;
        }
        // Removing the previous listener keeps a single one attached. The old instance's
        // layoutListener then sees it is no longer current and removes itself on its next global
        // layout.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        if (pageChangeListener == null) {
            // The listener keeps its own state. currentPage is the page whose view carries
            // layoutListener, pendingPage waits for a tablet scroll to settle, scrolling tracks
            // drag state, and lastSelected drops repeated callbacks for the same position.
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                private static transient IpChange $ipChange;

                @Nullable
                private MenuPage currentPage;

                private MenuPage pendingPage;

                private boolean scrolling = false;

                private int lastSelected = -1;

                // Promotes the pending page and cancels any running height animation. It then
                // animates the pager from its current height to the page's measured or cached
                // height.
                private void applyPendingPage() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1259462360")) {
                        change.ipc$dispatch("-1259462360", new Object[]{this});
                        return;
                    }
                    if (pendingPage == null) return;
                    currentPage = pendingPage;
                    pendingPage = null;

                    cancelHeightAnimator();
                    int endHeight = measurePageHeight(currentPage);
                    int startHeight = viewPager.getHeight();
                    animateHeight(startHeight, endHeight, false);
                }

                // Captured so the nested layout listener can tell whether this instance is still
                // the one stored in pageChangeListener.
                private final ViewPager.OnPageChangeListener self = this;

                // Attached to the current page's view tree. On each global layout it resizes the
                // pager to fit the page with updatePageHeight, unless a newer page listener has
                // replaced this one.
                private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (pageChangeListener != self) {
                            viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                        if (!heightStable || currentPage != null) {
                            updatePageHeight(currentPage);
                        }
                    }
                };


                // No tracking while the height is stable or when there is no page, and the first
                // page is always tracked. After that a page is tracked when it is not fixed-height
                // or when its fixed-height status differs from the previous page. For example
                // fixed to fixed gives false, while fixed to non-fixed and non-fixed to fixed give
                // true.
                private boolean shouldListenLayout(MenuPage page, MenuPage previousPage) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "214466354")) {
                        return (Boolean) change.ipc$dispatch("214466354", new Object[]{this, page, previousPage});
                    }

                    if (heightStable) return false;

                    if (page == null) return false;
                    if (previousPage == null) return true;
                    return !page.isFixedHeight() || page.isFixedHeight() != previousPage.isFixedHeight();
                }

                @Override
                public void onPageSelected(int position) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1324564251")) {
                        change.ipc$dispatch("-1324564251", new Object[]{this, Integer.valueOf(position)});
                        return;
                    }
                    // The position is recorded before any work, so a second callback for the same
                    // page returns here.
                    if (pagerAdapter == null) return;

                    if (lastSelected == position) return;
                    lastSelected = position;

                    // The adapter is notified first. The code below reads the page back through
                    // pagerAdapter.getCurrentPage().
                    pagerAdapter.onPageSelected(position);

                    // Without fixedContent no height tracking happens on page change.
                    if (!fixedContent) return;

                    // On tablets the height change waits until the page scroll settles
                    if (tabletMode && !heightStable) {
                        // The resize is applied at once when the pager is idle. Otherwise
                        // onPageScrollStateChanged applies it when the state returns to idle.
                        pendingPage = getCurrentPage();
                        if (!scrolling) {
                            applyPendingPage();
                        }
                        return;
                    }

                    // The layout listener is moved from the previous page's view to the new one,
                    // so only one page view drives the pager height.
                    if (currentPage != null) {
                        currentPage.getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    }

                    MenuPage previousPage = currentPage;
                    currentPage = getCurrentPage();
                    if (shouldListenLayout(currentPage, previousPage)) {
                        currentPage.getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1217302599")) {
                        change.ipc$dispatch("-1217302599", new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)});
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "794503450")) {
                        change.ipc$dispatch("794503450", new Object[]{this, Integer.valueOf(state)});
                        return;
                    }
                    // Tracks scroll state only in tablet mode without a stable height, which is
                    // the only case that defers resizing.
                    if (tabletMode && !heightStable) {
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            scrolling = false;
                            if (pendingPage != null) {
                                applyPendingPage();
                            }
                        } else {
                            scrolling = true;
                        }
                    }
                }
            };
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Nullable
    public final MenuPage getCurrentPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1333533965")) {
            return (MenuPage) change.ipc$dispatch("1333533965", new Object[]{this});
        }
        // Null until setupPagerAdapter has created an adapter.
        return pagerAdapter == null ? null : pagerAdapter.getCurrentPage();
    }

    public final void measureView(View pageView, int spanCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1713178646")) {
            change.ipc$dispatch("1713178646", new Object[]{this, pageView, Integer.valueOf(spanCount)});
            return;
        }

        if (pageView == null) return;
        // Pages with more than 5 columns are measured at an exact width of 369dp, capped by the
        // tablet width limit. For example, at density 2 that is min(738, 1536) = 738px. Smaller
        // pages are measured unconstrained.
        if (spanCount > 5) {
            int width = ToastUtils.dp2px(getActivity(), 369.0F);
            pageView.measure(View.MeasureSpec.makeMeasureSpec(Math.min(width, getMaxContentWidthTablet()), View.MeasureSpec.EXACTLY),
                    0);
        } else {
            pageView.measure(0, 0);
        }

        // Overwrites the shared measuredWidth and measuredHeight fields that
        // getMaxContentHeightTablet relies on.
        measuredWidth = pageView.getMeasuredWidth();
        measuredHeight = pageView.getMeasuredHeight();
    }

    @Override
    public void setMenuOnClickListener(MenuOnClickListener data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1085785462")) {
            change.ipc$dispatch("1085785462", new Object[]{this, data});
        }
    }

    @Override
    public void onRefresh() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "559102486")) {
            change.ipc$dispatch("559102486", new Object[]{this});
            return;
        }
        // The cache is cleared so the current page is measured afresh. The height animates only
        // when the result differs from the pager's current height.
        resetMeasureCache();

        int newHeight = measurePageHeight(getCurrentPage());
        if (newHeight != viewPager.getHeight()) {
            animateHeight(viewPager.getHeight(),
                    newHeight,
                    true);
        }
    }

    /**
     * Removes the overlay from the current activity's decor view and clears the field, so the next
     * tablet show can add a new one.
     */
    private void removeMaskView() {
        if (maskView != null) {
            View decorView = getActivityDecorView();
            if (decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).removeView(maskView);
            }
            maskView = null;
        }
    }

    public final void addMaskView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "912870412")) {
            change.ipc$dispatch("912870412", new Object[]{this});
            return;
        }
        // Adds a full-size black view at 8% opacity over the decor view's existing children. It
        // does so only when the mask flag is on and the decor view is a ViewGroup.
        if (maskEnabled) {
            View decorView = getActivityDecorView();
            if (decorView instanceof ViewGroup) {
                maskView = new View(getActivity());
                maskView.setBackgroundColor(Color.BLACK);
                maskView.setAlpha(0.08f);
                maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ((ViewGroup) decorView).addView(maskView);
            }
        }
    }

    public final void removeMaskViewLater() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1405371831")) {
            change.ipc$dispatch("-1405371831", new Object[]{this});
            return;
        }
        if (maskEnabled) {
            // Posted on the pager, so the overlay is removed on a later pass of the message loop
            // rather than during dismiss itself.
            viewPager.post(() -> MenuPopupWindowV2.this.removeMaskView());
        }
    }

    public final View getActivityDecorView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "112681478")) {
            return (View) change.ipc$dispatch("112681478", new Object[]{this});
        }

        // Returns null when there is no activity or the activity has no window.
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                return window.getDecorView();
            }
        }
        return null;
    }

    @Override
    public void setEnergyTextEmotionData(List<MenuObject> energyDataList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2000827493")) {
            change.ipc$dispatch("-2000827493", new Object[]{this, energyDataList});
        }
    }

    @Override
    public void setTextEmotionData(List<MenuObject> textEmotionDataList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1593477453")) {
            change.ipc$dispatch("-1593477453", new Object[]{this, textEmotionDataList});
        }
    }

    @Override
    public void setContentHeightStable(boolean heightStable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "802858357")) {
            change.ipc$dispatch("802858357", new Object[]{this, Boolean.valueOf(heightStable)});
            return;
        }
        // Ignored when fixedContent is set, which includes tablet mode.
        if (fixedContent) return;

        applyContentHeight(heightStable);
    }

    @Override
    public void setContentWidthStable(boolean widthStable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2107821676")) {
            change.ipc$dispatch("2107821676", new Object[]{this, Boolean.valueOf(widthStable)});
        }
    }

    public void applyContentHeight(boolean heightStable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "538862554")) {
            change.ipc$dispatch("538862554", new Object[]{this, Boolean.valueOf(heightStable)});
            return;
        }
        if (tabletMode) return;

        // A stable height pins the pager to the larger of the recent-emotion height and its
        // current height, and removes the anchor listeners so layout changes no longer reposition
        // the popup. For example, 200dp at density 3 is 600px, and with a current height of 450
        // the pager becomes 600. Unstable returns to WRAP_CONTENT and listens again.
        this.heightStable = heightStable;

        int height;
        if (heightStable) {
            int menuHeight = this.getRecentEmotionHeight();
            int oldHeight = viewPager.getHeight();
            height = Math.max(menuHeight, oldHeight);
            unregisterAnchorListeners();
        } else {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            registerAnchorListeners();
        }

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // requestLayout runs only when the height actually changes.
        if (layoutParams.height != height) {
            layoutParams.height = height;
            viewPager.requestLayout();
        }
    }

    public void applyContentWidth(boolean widthStable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1301959185")) {
            change.ipc$dispatch("1301959185", new Object[]{this, Boolean.valueOf(widthStable)});
            return;
        }

        if (tabletMode) return;

        // Mirrors applyContentHeight for width. A stable width is the larger of the maximum
        // content width and the current pager width, and the anchor listeners are dropped while it
        // holds.
        this.widthStable = widthStable;

        int width;
        if (widthStable) {
            int containerWidth = this.getMaxContentWidth();
            int oldWidth = viewPager.getWidth();
            width = Math.max(containerWidth, oldWidth);
            unregisterAnchorListeners();
        } else {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            registerAnchorListeners();
        }

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        if (layoutParams.width != width) {
            layoutParams.width = width;
            viewPager.requestLayout();
        }
    }

    private int getRecentEmotionHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-87081338")) {
            return (Integer) change.ipc$dispatch("-87081338", new Object[]{this});
        }

        // Gives 138dp without extra params or when recent emotions are off. Otherwise it gives
        // 270dp in tablet mode and 200dp on phones.
        if (extraParams == null || !extraParams.isRecentEmotionEnable) {
            return ToastUtils.dp2px(context, 138.0F);
        }

        return ToastUtils.dp2px(context, tabletMode ? 270.0F : 200.0F);
    }

    @Override
    public void show(View anchor, int padding) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-504538612")) {
            change.ipc$dispatch("-504538612", new Object[]{this, anchor, Integer.valueOf(padding)});
            return;
        }
        // A null anchor is logged and ignored, so nothing is shown or changed.
        if (anchor == null) {
            Logger.e("MenuPopupWindowV2", "show menu pop window fail, anchor is null");
            return;
        }

        this.padding = padding;

        // The anchor is held weakly, and its position is taken in window coordinates.
        anchorRef = new WeakReference<>(anchor);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // A (0,0) location while the popup is already showing is rejected, and the popup keeps its
        // current position.
        if (location[0] == 0
                && location[1] == 0
                && isShowing()) {
            Logger.e("MenuPopupWindowV2", "show menu pop window fail, location =0");
            return;
        }

        // A new position is built from the anchor's window location and size on every call,
        // including repositioning calls from refreshPosition.
        position = new MenuPopupPosition();
        position.xoffset = location[0];
        position.yoffset = location[1];
        position.anchorWidth = anchor.getWidth();
        position.anchorHeight = anchor.getHeight();

        measureAndShow();
    }

    @Override
    public void show(View anchor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-154823721")) {
            change.ipc$dispatch("-154823721", new Object[]{this, anchor});
            return;
        }
        // Uses the default anchor padding from UiDimens.
        show(anchor, UiDimens.anchorPadding);
    }

    @Override
    public void show(MenuPopupPosition position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-82842432")) {
            change.ipc$dispatch("-82842432", new Object[]{this, position});
            return;
        }
        // anchorRef is left untouched, so if an anchor was set earlier and is still alive,
        // refreshPosition repositions from that anchor rather than from this position.
        if (position == null) return;

        this.position = position;

        measureAndShow();
    }

    private void measureAndShow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1644550370")) {
            change.ipc$dispatch("-1644550370", new Object[]{this});
            return;
        }
        if (position == null) {
            Logger.e("MenuPopupWindowV2", "show menu pop internal, position is null");
            return;
        }

        // The root size recorded here is what tablet onGlobalLayout compares against.
        View rootView = getRootView();
        if (rootView != null) {
            rootHeight = rootView.getHeight();
            rootWidth = rootView.getWidth();
        }

        int menuHeight, menuWidth, tabHeight;
        // While showing, the laid-out sizes are used. In tablet mode the measured sizes stand in
        // when layout has not produced a size yet. tabHeight, the tab strip height plus the
        // maximum content height, is the vertical space used to choose a placement.
        if (isShowing()) {
            menuHeight = menuLayout.getHeight();
            menuWidth = menuLayout.getWidth();
            tabHeight = tabLayout.getHeight() + getMaxContentHeight();
            if (tabletMode && (menuHeight <= 0 || menuWidth <= 0)) {
                menuHeight = menuLayout.getMeasuredHeight();
                menuWidth = menuLayout.getMeasuredWidth();
                tabHeight = tabLayout.getMeasuredHeight() + getMaxContentHeight();
            }
        } else {
            // Before the first show the views are measured unconstrained. A one-shot pre-draw
            // listener then calls refreshPosition so placement is recomputed from real layout
            // sizes.
            menuLayout.measure(0, 0);
            menuHeight = menuLayout.getMeasuredHeight();
            menuWidth = menuLayout.getMeasuredWidth();
            tabLayout.measure(0, 0);
            tabHeight = tabLayout.getMeasuredHeight() + getMaxContentHeight();
            menuLayout.getViewTreeObserver().addOnPreDrawListener(this);
        }

        showInternal(menuHeight, menuWidth, tabHeight);
    }

    public final void showInternal(int menuHeight, int menuWidth, int tabHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-78890299")) {
            change.ipc$dispatch("-78890299", new Object[]{this, Integer.valueOf(menuHeight), Integer.valueOf(menuWidth), Integer.valueOf(tabHeight)});
            return;
        }
        if (position == null) {
            Logger.e("MenuPopupWindowV2", "show menu pop internal, position is null");
            return;
        }

        if (FeatureFlags.isSelectCopyEnabled()) {
            // With this flag on, a zero measured menu height aborts the show.
            if (menuHeight <= 0) return;
        }

        // The anchor's unique id is refreshed on every placement. refreshPosition compares against
        // this value.
        if (uniqueIdListener != null) {
            View anchor = anchorRef == null ? null : anchorRef.get();
            if (anchor != null) {
                uniqueId = uniqueIdListener.getUniqueId(anchor);
            }
        }

        View rootView = getRootView();
        if (rootView == null) {
            Logger.e("MenuPopupWindowV2", "show menu pop internal fail, rootView is null");
            return;
        }

        // The visible display frame bounds all vertical math below.
        rootView.getWindowVisibleDisplayFrame(windowRect);
        menuLayout.setAnchorRootView(rootView);

        // The anchor's top is clamped to the frame top, and its bottom to the frame bottom but not
        // above the top. With a frame of 80..2000 and an anchor at y = 50 with height 300: top 80,
        // bottom 350, middle 215.
        int anchorTop = (int) Math.max(position.yoffset, windowRect.top);
        int anchorBottom = (int) Math.max(anchorTop,
                Math.min(position.yoffset + position.anchorHeight, windowRect.bottom));
        int anchorMiddle = (anchorTop + anchorBottom) / 2;

        int spaceAbove = anchorMiddle - windowRect.top + padding;
        int spaceBottom = windowRect.bottom - anchorBottom + padding;
        int spaceTop = anchorTop - windowRect.top + padding;

        // Above when the space over the anchor fits tabHeight. Otherwise centered when the space
        // below is also too small but the space down to the anchor's middle fits, and below in any
        // other case. With tabHeight 600, spaceTop 300, spaceBottom 400 and spaceAbove 700 the
        // result is 2.
        if (spaceTop < tabHeight) {
            if (spaceBottom < tabHeight && spaceAbove > tabHeight) {
                placement = 2;
            } else {
                placement = 3;
            }
        } else {
            placement = 1;
        }

        // The menu is centered horizontally on the anchor, and this value is not clamped here.
        int anchorCenterX = (int) (position.xoffset + (position.anchorWidth - menuWidth) / 2.f);
        if (tabletMode) {
            // In tablet mode the screen-centered left edge is used when it lies left of the anchor
            // and the menu still reaches past the anchor's right edge. For a 1600px screen and an
            // 800px menu, left is 400, and an anchor at x = 500 with width 300 gives 400 < 500 and
            // 1200 > 800, so x = 400.
            int left = (ToastUtils.getScreenWidth(context) - menuWidth) / 2;
            if (left < position.xoffset && ToastUtils.getScreenWidth(context) - left > position.xoffset + position.anchorWidth) {
                anchorCenterX = left;
            }
        }

        int x, y;
        if (placement == 1) {
            x = anchorCenterX;
            // The menu's bottom sits at the anchor's top, overlapping by padding. The arrow points
            // down and the bottom animation style is used.
            y = anchorTop - menuHeight + padding;

            menuLayout.setArrowOrientation(MenuLayoutV2.Orientation.BOTTOM);
            setAnimationStyle(StyleRes.MenuBaseBottomAnimation);
        } else if (placement == 3) {
            x = anchorCenterX;
            // The menu goes right below the anchor when there is room. Otherwise y = frame height
            // - menuHeight - padding.
            if (spaceBottom > menuHeight) {
                y = anchorBottom - padding;
            } else {
                y = windowRect.bottom - windowRect.top - menuHeight - padding;
            }
            menuLayout.setArrowOrientation(MenuLayoutV2.Orientation.TOP);
            setAnimationStyle(StyleRes.MenuBaseTopAnimation);
        } else {
            x = anchorCenterX;
            // Centered placement puts the menu's bottom at the anchor's middle, with the arrow
            // pointing down.
            y = anchorMiddle - menuHeight;

            menuLayout.setArrowOrientation(MenuLayoutV2.Orientation.BOTTOM);
            setAnimationStyle(StyleRes.MenuBaseBottomAnimation);
        }

        // On tablets the window is placed at the top and the menu is offset by its top margin
        if (tabletMode) {
            // On tablets the window is placed at the top and the menu is offset by its top margin.
            topOffset = y - windowRect.top;
            if (topOffset < 0) topOffset = 0;
            updateTopMargin(menuHeight);
            if (Doraemon.getRunningMode() != 4) {
                Logger.e("MenuPopupWindowV2", "showInternal: mMeasuredHeight\uff1a" + measuredHeight + " mMeasuredHeight\uff1a" + measuredWidth + " mY\uff1a" + topOffset + ",Y:" + y + ",mRect.top:" + windowRect.top + ",mPosition.yoffset:" + position.yoffset + ",mPosition.anchorWidth:" + position.anchorWidth + ",mPosition.anchorHeight:" + position.anchorHeight + ",paddding:" + padding);
            }
            y = 0;
        }

        // A showing popup is moved in place with its current size. Otherwise the scale animation
        // is prepared, the tablet mask is added, and the window is shown at absolute x and y
        // because of NO_GRAVITY.
        if (isShowing()) {
            update(x, y, getWidth(), getHeight(), true);
        } else {
            playShowAnimation(menuHeight);

            if (tabletMode) {
                addMaskView();
            }

            showAtLocation(rootView, Gravity.NO_GRAVITY, x, y);
        }

        Logger.logConcat("MenuPopupWindowV2", "show menu, x=", x, ",y=", y, ",width=", getWidth(), ",height=", getHeight());

        // registerAnchorListeners unregisters first, so repeated shows do not stack listeners.
        registerAnchorListeners();
        updateArrowOffset();

        if (FeatureFlags.isDelegatedSwitchFob()) {
            TextEmotionManager.getInstance().addChangeListener(emotionChangeListener);
        }
    }

    public final void playShowAnimation(int menuHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-638206968")) {
            change.ipc$dispatch("-638206968", new Object[]{this, Integer.valueOf(menuHeight)});
            return;
        }

        if (position != null && menuLayout != null) {
            // The scale grows from the anchor's horizontal center. Vertically it grows from the
            // top edge when the arrow points up and from the bottom edge otherwise.
            menuLayout.setPivotX((int) (position.xoffset + position.anchorWidth / 2.f));
            menuLayout.setPivotY(menuLayout.getArrowOrientation() == MenuLayoutV2.Orientation.TOP ? 0 : menuHeight);

            menuLayout.setScaleX(0.1f);
            menuLayout.setScaleY(0.1f);

            // Scales from 10% to full size over 300ms along a cubic path curve.
            // ViewPropertyAnimator starts on its own without an explicit start call.
            ViewPropertyAnimator animator = menuLayout.animate();
            animator.scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(300);

            animator.setInterpolator(new PathInterpolator(0.16f, 1.f, 0.3f, 1.f));
        }


    }

    public final void animateHeight(int from, int to, boolean animate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1160990567")) {
            change.ipc$dispatch("1160990567", new Object[]{this, Integer.valueOf(from), Integer.valueOf(to), Boolean.valueOf(animate)});
            return;
        }

        // When the pager's height parameter already equals the target, it is reapplied and no
        // animation runs.
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        if (layoutParams.height == to) {
            layoutParams.height = to;
            viewPager.setLayoutParams(layoutParams);
            return;
        }

        // The pager jumps to the target height at the end of this method. menuLayout's own height
        // and top margin are what animate over 150ms, starting from the height it had when the
        // call began.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(150);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        heightAnimator = valueAnimator;
        int startHeight = menuLayout.getHeight();
        // Ensures the finishing step runs once, even if a cancel is followed by an end callback.
        AtomicBoolean animationEnded = new AtomicBoolean();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1069367297")) {
                    change.ipc$dispatch("1069367297", new Object[]{this, animation});
                    return;
                }
                // delta is measured from the start value. Going from 400 to 600, a value of 500
                // gives delta 100: the menu becomes startHeight + 100, and for placements 1 and 2
                // its top margin moves up by 100, never below 0.
                int currentHeight = (Integer) animation.getAnimatedValue();
                int delta = currentHeight - from;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
                layoutParams.height = startHeight + delta;
                if (placement == 1 || placement == 2) {
                    layoutParams.topMargin = Math.max(0, topOffset - delta);
                } else {
                    // For placement 3 the menu grows downward. While growing, the top margin is
                    // capped so the menu's bottom stays inside the frame, and while shrinking it
                    // stays at topOffset.
                    int bottomMargin = windowRect.bottom - windowRect.top - delta - startHeight - padding;
                    if (to > currentHeight) {
                        layoutParams.topMargin = Math.min(topOffset, bottomMargin);
                    } else {
                        layoutParams.topMargin = topOffset;
                    }
                }
                menuLayout.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            private static transient IpChange $ipChange;

            private void registerListeners() {
                registerAnchorListeners();
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1169522008")) {
                    change.ipc$dispatch("-1169522008", new Object[]{this, animation});
                    return;
                }
                // menuLayout is told to block measuring while the animation drives its height.
                // finish turns this off again.
                menuLayout.setBlockMeasure(true);
            }

            private void finish() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1592867058")) {
                    change.ipc$dispatch("-1592867058", new Object[]{this});
                    return;
                }
                if (animationEnded.get()) return;
                menuLayout.setBlockMeasure(false);
                animationEnded.set(true);

                // The full change is applied once. For placements 1 and 2, topOffset itself moves,
                // so later animations and updates start from the new top. The height goes back to
                // WRAP_CONTENT.
                int delta = to - from;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
                if (placement == 1 || placement == 2) {
                    topOffset -= delta;
                    layoutParams.topMargin = Math.max(0, topOffset);
                } else {
                    int bottomMargin = windowRect.bottom - windowRect.top - delta - startHeight - padding;
                    if (to > from) {
                        layoutParams.topMargin = Math.min(topOffset, bottomMargin);
                    } else {
                        layoutParams.topMargin = topOffset;
                    }
                }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                menuLayout.setLayoutParams(layoutParams);

                // Re-registering the anchor listeners is posted and skipped if the popup was
                // dismissed in the meantime.
                viewPager.post(() -> {
                    if (isShowing()) {
                        registerListeners();
                    }
                });
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "205872399")) {
                    change.ipc$dispatch("205872399", new Object[]{this, animation});
                    return;
                }
                finish();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "999952928")) {
                    change.ipc$dispatch("999952928", new Object[]{this, animation});
                    return;
                }
                finish();
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-981438753")) {
                    change.ipc$dispatch("-981438753", new Object[]{this, animation});
                }
            }
        });

        // Anchor listeners are removed before the pager height changes, so the resulting layout
        // passes do not trigger a reposition during the animation.
        if (layoutParams.height != to) {
            unregisterAnchorListeners();
            layoutParams.height = to;
            viewPager.setLayoutParams(layoutParams);
            valueAnimator.start();
        }
    }

    public final void updatePageHeight(MenuPage page) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2069305110")) {
            change.ipc$dispatch("-2069305110", new Object[]{this, page});
            return;
        }
        if (page == null || viewPager == null) return;

        // Fixed-height pages get the full maximum content height. Other pages are measured at the
        // pager's width and capped. Unlike measurePageHeight, nothing is cached here.
        int pageHeightLimit = getMaxContentHeight();
        boolean fixedHeight = page.isFixedHeight();
        if (!fixedHeight) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            View pageContentView = page.getView();
            pageContentView.measure(widthMeasureSpec, heightMeasureSpec);
            int pageHeightCandidate = pageContentView.getMeasuredHeight() + pageContentView.getPaddingTop() + pageContentView.getPaddingBottom();
            pageHeightLimit = Math.min(pageHeightLimit, pageHeightCandidate);
        }

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        if (layoutParams.height != pageHeightLimit) {
            layoutParams.height = pageHeightLimit;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    private void resetMeasureCache() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1065655709")) {
            change.ipc$dispatch("-1065655709", new Object[]{this});
            return;
        }
        // Clears the per-page heights and the tablet first-page measurement, so the next reads
        // measure again.
        heightCache.clear();
        measuredWidth = 0;
        measuredHeight = 0;
    }

    public final void updateTopMargin(int menuHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2104291734")) {
            change.ipc$dispatch("-2104291734", new Object[]{this, Integer.valueOf(menuHeight)});
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        // Placements 1 and 2 use topOffset floored at 0. Placement 3 caps it so the menu's bottom
        // stays in the frame: a frame height of 1900, menu 700 and padding 20 give a cap of 1180,
        // so a topOffset of 1300 becomes 1180.
        if (placement == 1 || placement == 2) {
            layoutParams.topMargin = Math.max(0, topOffset);
        } else {
            int bottomMargin = windowRect.bottom - windowRect.top - menuHeight - padding;
            layoutParams.topMargin = Math.min(topOffset, bottomMargin);
        }
    }

    private void updateArrowOffset() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1660888416")) {
            change.ipc$dispatch("1660888416", new Object[]{this});
            return;
        }

        if (position == null) {
            return;
        }

        // The arrow is centered on the anchor, using window coordinates.
        int arrowX = (int) (position.xoffset + position.anchorWidth / 2.f);
        menuLayout.setArrowCenterX(arrowX);
    }

    @Override
    public void onGlobalLayout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1297927732")) {
            change.ipc$dispatch("-1297927732", new Object[]{this});
            return;
        }
        // In tablet mode, global layouts that leave the root size unchanged are skipped. A size
        // change clears the measurements before repositioning. On phones every global layout
        // repositions.
        if (tabletMode) {
            View rootView = getRootView();
            if (rootView.getHeight() == rootHeight && rootView.getWidth() == rootWidth) {
                return;
            }
            resetMeasureCache();
        }
        refreshPosition();
    }

    @Override
    public boolean onPreDraw() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-332246290")) {
            return (Boolean) change.ipc$dispatch("-332246290", new Object[]{this});
        }
        // Runs once. Returning false cancels the current draw, so the first frame is drawn after
        // refreshPosition has placed the menu using real sizes.
        menuLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        refreshPosition();
        return false;
    }

    private void registerAnchorListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1177058285")) {
            change.ipc$dispatch("-1177058285", new Object[]{this});
            return;
        }
        // Removes any earlier registration, then listens on the current root view and remembers it
        // weakly so the same view can be unregistered later.
        unregisterAnchorListeners();
        View rootView = getRootView();
        if (rootView == null) return;
        attachedRef = new WeakReference<>(rootView);
        rootView.addOnAttachStateChangeListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void unregisterAnchorListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1618161669")) {
            change.ipc$dispatch("1618161669", new Object[]{this});
            return;
        }
        // Removes the listeners only from the remembered view. attachedRef is kept.
        View attached = attachedRef == null ? null : attachedRef.get();
        if (attached != null) {
            attached.removeOnAttachStateChangeListener(this);
            attached.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    private void refreshPosition() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-485343721")) {
            change.ipc$dispatch("-485343721", new Object[]{this});
            return;
        }
        // Does nothing when not showing. The call goes through show() and on to showInternal,
        // which uses update() because the popup is already visible.
        if (!isShowing()) return;

        // Dismiss when the anchor view now shows different content
        if (!TextUtils.isEmpty(uniqueId) && uniqueIdListener != null) {
            View anchor = anchorRef == null ? null : anchorRef.get();
            String uniqueIdCandidate = uniqueIdListener.getUniqueId(anchor);
            if (!TextUtils.equals(uniqueId, uniqueIdCandidate)) {
                dismiss();
                return;
            }
        }

        // A live anchor takes precedence over the stored position.
        View anchor = anchorRef == null ? null : anchorRef.get();
        if (anchor != null) {
            show(anchor, padding);
        } else if (position != null) {
            show(position);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1299443426")) {
            change.ipc$dispatch("-1299443426", new Object[]{this, onDismissListener});
            return;
        }
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    public void setMenuUniqueIdListener(MenuUniqueIdListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "997825330")) {
            change.ipc$dispatch("997825330", new Object[]{this, listener});
            return;
        }
        this.uniqueIdListener = listener;
    }

    @Override
    @Nullable
    public Activity getActivity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1696741605")) {
            return (Activity) change.ipc$dispatch("-1696741605", new Object[]{this});
        }
        return activity;
    }

    @Override
    public MessageMenuExtraParams getExtraParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2076950969")) {
            return (MessageMenuExtraParams) change.ipc$dispatch("2076950969", new Object[]{this});
        }
        return extraParams;
    }

    @Override
    public boolean isShowing() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1118685819")) {
            return (Boolean) change.ipc$dispatch("1118685819", new Object[]{this});
        }
        return super.isShowing();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1897657453")) {
            change.ipc$dispatch("1897657453", new Object[]{this, view});
            return;
        }
        // Repositions when the root view is attached to a window again.
        refreshPosition();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1588784726")) {
            change.ipc$dispatch("-1588784726", new Object[]{this, view});
        }
    }

    private View getRootView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "676129815")) {
            return (View) change.ipc$dispatch("676129815", new Object[]{this});
        }

        // Prefers the anchor's root view. Otherwise it uses the decor view of the context's
        // activity or of the foreground top activity from the LIFECYCLE artifact, and returns null
        // when neither exists.
        View anchor = anchorRef == null ? null : anchorRef.get();
        if (anchor != null) {
            View rootView = anchor.getRootView();
            Logger.e("MenuPopupWindowV2", "get root view from anchor");
            return rootView;
        } else {
            Activity foreground;
            if (context instanceof Activity){
                foreground = (Activity) context;
            }else {
                LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                foreground = monitor.getForegroundTopActivity();
            }
            View rootView = foreground != null ? foreground.getWindow().getDecorView() : null;
            Logger.e("MenuPopupWindowV2", "get root view from activity decorview:");
            return rootView;
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1445997452")) {
            change.ipc$dispatch("1445997452", new Object[]{this, Boolean.valueOf(focusable)});
            return;
        }
        super.setFocusable(focusable);
    }

    public final void cancelHeightAnimator() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "983581271")) {
            change.ipc$dispatch("983581271", new Object[]{this});
            return;
        }
        // Cancelling triggers the listener's finish step, which applies the final margins. The
        // field is cleared only when the animator was running.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
            heightAnimator = null;
        }
    }
}
