/*
 * Hosts a two-state home screen in which a page container slides horizontally between hidden, at
 * minus the view width, and shown, at zero. An app container, a switch panel and several bars move
 * or fade alongside the page. Transitions come from three paths: a horizontal drag handled by
 * onInterceptTouchEvent and onTouchEvent, a Scroller started by scrollToPage and stepped by
 * computeScroll, and spring animations in animateShow and animateHide. onSizeChanged derives the
 * widths and offsets these paths use from the measured width, so the views bound in
 * onFinishInflate must exist before the first size change. isOpened is the flag every path reads
 * or sets, and the status listener is told about container setup, page changes and switch
 * progress.
 */
package com.alibaba.android.rimet.tab.widgetv2.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.tab.widgetv2.HomeAppContainerView;
import com.alibaba.dingtalk.launcherbase.home.IHomeStatusListener;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import unnamed.FeatureSwitch;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.Logger4;
import unnamed.DrawableSource;
import unnamed.HomeSkinManager;
import unnamed.HomeLayoutConfig;
import unnamed.ThemeColorConfig;
import unnamed.SpmTracker;
import unnamed.SpringAnimator;
import unnamed.AuthManager;
import unnamed.TabButtonStyle;

/**
 * Each method first checks $ipChange: when it is set and reports support for the method's key, the
 * call and its arguments are handed to it and the body is skipped; otherwise the body below runs.
 */
public class FernHomeLayout extends FrameLayout {

    private static transient IpChange $ipChange;
    /**
     * Duration in milliseconds that scrollToPage passes to Scroller.startScroll.
     */
    private final int PAGE_SCROLL_TIME = 300;
    /**
     * The sliding page; its translationX holds the open amount, 0 when shown and -viewWidth when
     * hidden. Most methods return early while it is null.
     */
    public FrameLayout pageContainer;
    public FrameLayout sideContainer;
    public RelativeLayout bottomLayout;
    /**
     * Follows the page at half its offset, using the same mapping in computeScroll, onTouchEvent
     * and the springs.
     */
    public HomeAppContainerView appContainerView;
    public FrameLayout tabContainer;
    public FrameLayout panelLayout;
    public View switchPanel;
    public FrameLayout secondaryContainer;

    public FrameLayout avatarContainer;
    public AvatarImageView avatarView;
    public View overlayView;

    /**
     * Width from the last onSizeChanged; it is 0 until the first one, so translations computed
     * earlier use 0.
     */
    public int viewWidth;
    /**
     * scrollToPage, animateShow and animateHide set this as soon as a transition starts, not when
     * it ends; onSizeChanged uses it to snap the page and the switch panel.
     */
    public boolean isOpened = false;

    public int itemSpacing;
    public int paddingStart;
    public int edgeMargin;
    public int contentWidth;
    public int containerWidth;
    /**
     * Distance the switch panel is shifted left when closed; onSizeChanged computes it only when
     * entryEnabled, otherwise it stays 0.
     */
    public int panelOffset;
    /**
     * The switch panel's width, viewWidth plus panelOffset, set only when the entry is enabled.
     */
    public int panelWidth;
    /**
     * 20 dp in pixels, used by applyTabButtonStyle; updateTheme uses its own 24 dp size for the
     * opened-state icon.
     */
    public int iconSize;

    public IHomeStatusListener statusListener;

    /**
     * Last position seen; onTouchEvent moves the x forward on every move, so each move applies
     * only the delta since the previous event.
     */
    public float touchDownX;
    public float touchDownY;
    public boolean isDragging = false;
    /**
     * Off by default, so both touch handlers defer to FrameLayout until setDragEnable(true) is
     * called.
     */
    public boolean dragEnabled = false;

    public ImageMagician imageMagician;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    public int touchSlop;
    public HomeMoreBottomSheet moreBottomSheet;

    public Scroller scroller;
    /**
     * Obtained lazily on the first handled touch event and recycled on up or cancel.
     */
    public VelocityTracker velocityTracker;
    public IHomeTabApp currentApp;

    /**
     * Cleared by the first onSizeChanged that finds pageContainer bound, so container setup runs
     * once.
     */
    public boolean firstLayout = true;
    /**
     * Read once from FeatureSwitch in initConfig; it chooses the width formulas in onSizeChanged
     * and whether panelLayout is shown.
     */
    public boolean entryEnabled = false;

    public FernHomeLayout(Context context) {
        this(context, null);
    }

    public FernHomeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so initConfig runs before the children are inflated and
     * cannot touch them.
     */
    public FernHomeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }

    /**
     * The listener should be set before the first onSizeChanged, because the container init
     * callbacks fire only on that first pass.
     */
    public void setHomePageStatusInterface(final IHomeStatusListener statusListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1763129633")) {
            change.ipc$dispatch("-1763129633", new Object[]{this, statusListener});
            return;
        }

        this.statusListener = statusListener;
    }

    /**
     * Builds a spring that animates a view's layout-params width instead of a View property;
     * callers set the final position and start it. getValue reads the raw params width, so a view
     * whose width is MATCH_PARENT or WRAP_CONTENT starts the spring from -1 or -2.
     */
    public static SpringAnimation createWidthSpring(final View view, float stiffness, float dampingRatio) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "85505449")) {
            return (SpringAnimation) change.ipc$dispatch("85505449", new Object[]{view, stiffness, dampingRatio});
        }

        final FloatPropertyCompat<View> WIDTH_PROPERTY = new FloatPropertyCompat<View>("width") {
            private static transient IpChange $ipChange;

            @Override
            public float getValue(View object) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1427793114")) {
                    return (Float) change.ipc$dispatch("1427793114", new Object[]{this, object});
                }

                return object.getLayoutParams().width;
            }

            @Override
            public void setValue(View object, float value) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1226572578")) {
                    change.ipc$dispatch("1226572578", new Object[]{this, object, value});
                    return;
                }

                // Each frame truncates the value to whole pixels and requests a layout, because
                // changing the params alone does not resize the view.
                object.getLayoutParams().width = (int) value;
                object.requestLayout();
            }
        };

        final SpringAnimation spring = new SpringAnimation(view, WIDTH_PROPERTY);

        SpringForce force = new SpringForce();
        force.setStiffness(stiffness);
        force.setDampingRatio(dampingRatio);

        spring.setSpring(force);

        return spring;
    }

    @Override
    public void computeScroll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1417271399")) {
            change.ipc$dispatch("1417271399", new Object[]{this});
            return;
        }

        // Advances the Scroller started in scrollToPage and applies its x as the page translation.
        // invalidate() causes another computeScroll on the next frame until the scroll finishes.
        // The app container follows the page with the same mapping as during a drag.
        if (scroller.computeScrollOffset()) {
            final View view = pageContainer;
            // Returning here skips invalidate, which ends the per-frame loop even if the scroller
            // has not finished.
            if (view == null) {
                return;
            }
            view.setTranslationX(scroller.getCurrX());
            appContainerView.setTranslationX((scroller.getCurrX() + viewWidth) / 2.0f);
            invalidate();
        }
    }

    /**
     * Returns the current skin's icon color, or 0 when skins are off or no skin is set; the caller
     * treats 0 as a signal to fall back.
     */
    @ColorInt
    private int getSkinTabIconColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2043140950")) {
            return (Integer) change.ipc$dispatch("2043140950", new Object[]{this});
        }

        if (FeatureSwitch.isHomeSkinEnabled() && HomeSkinManager.getInstance().getCurrentSkin() != null) {
            // 高亮icon颜色
            return HomeSkinManager.getInstance().getCurrentSkin().iconColor;
        }
        return 0;
    }

    /**
     * Picks the highlight icon color in order: a configured color string, then a non-zero skin
     * color, then the common level-1 base color resource. A skin color of exactly 0 counts as
     * absent.
     */
    public int getDefaultHighlightIconColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-445761999")) {
            return (Integer) change.ipc$dispatch("-445761999", new Object[]{this});
        }

        // 获取高亮状态下的icon颜色
        String value = ThemeColorConfig.getHighlightColor();
        if (!TextUtils.isEmpty(value)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that exception reaches the caller.
            return Color.parseColor(value);
        }
        int skinTabColor = 0;
        // getSkinTabIconColor repeats this switch check and also returns 0 when skins are off.
        if (FeatureSwitch.isHomeSkinEnabled()) {
            skinTabColor = getSkinTabIconColor();
        }
        int highlightColor;
        if (0 != skinTabColor) {
            highlightColor = skinTabColor;
        } else {
            highlightColor = ResourceUtils.getColor(com.dingtalk.nest.R.color.ui_common_level1_base_color);
        }
        return highlightColor;
    }

    /**
     * Moves the page toward shown when open is true, or toward hidden otherwise, through the
     * Scroller; computeScroll applies each frame. Example with viewWidth 1080 and the page at
     * -400: opening gives a delta of 400 and closing gives -680, each over 300 ms.
     */
    public final void scrollToPage(boolean open) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-629741768")) {
            change.ipc$dispatch("-629741768", new Object[]{this, open});
            return;
        }

        if (pageContainer == null) {
            return;
        }
        float currentPx = pageContainer.getTranslationX();
        float targetPx = open ? 0 : -viewWidth;
        float deltax = targetPx - currentPx;

        // only scroll when the page is more than one pixel away from its target
        if (Math.abs(deltax) > 1) {
            // Positions are truncated to int for the Scroller, and isOpened changes now, before
            // the scroll completes.
            scroller.startScroll((int) currentPx, 0, (int) deltax, 0, PAGE_SCROLL_TIME);
            isOpened = open;
            invalidate();
        }
    }

    /**
     * Reads the device touch constants and the dimension resources. If getResources returns null
     * during construction, the spacing fields stay 0 until a later pass.
     */
    public final void initConfig(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2012554151")) {
            change.ipc$dispatch("-2012554151", new Object[]{this, context});
            return;
        }

        entryEnabled = FeatureSwitch.isEntryEnabled();
        scroller = new Scroller(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);

        // The slop is widened by half so small horizontal jitter does not start a drag; a scaled
        // slop of 16 px becomes 24.
        touchSlop = (int) (configuration.getScaledTouchSlop() * 1.5f);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        if (getResources() != null) {
            // onSizeChanged reads this same dimension again when it computes containerWidth.
            itemSpacing = getResources().getDimensionPixelSize(2131166481);
            paddingStart = getResources().getDimensionPixelSize(2131166479);
            edgeMargin = getResources().getDimensionPixelSize(2131166477);
        }
        imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        iconSize = ToastUtils.dp2px(context, 20.0f);
    }

    /**
     * Binds the child views by id and wires both click entry points: the entry layout runs
     * handleEntryClick, and the avatar closes the page through animateHide.
     */
    @Override
    public void onFinishInflate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1858877226")) {
            change.ipc$dispatch("-1858877226", new Object[]{this});
            return;
        }

        super.onFinishInflate();
        panelLayout = findViewById(R.id.entry_panel_layout);
        pageContainer = findViewById(R.id.home_page_layout);
        appContainerView = findViewById(R.id.app_container_layout);
        tabContainer = findViewById(R.id.tab_container);
        secondaryContainer = findViewById(R.id.secondary_page_layout);
        sideContainer = findViewById(R.id.bottom_side_view);
        avatarContainer = findViewById(R.id.avatar_container);
        avatarView = findViewById(R.id.avatar_entry_view);
        bottomLayout = findViewById(R.id.bottom_widget_group);
        final View entryLayout = findViewById(R.id.entry_layout);
        entryLayout.setOnClickListener(v -> onEntryClicked(v));

        avatarView.setOnClickListener(v -> onAvatarClicked(v));

        moreBottomSheet = findViewById(R.id.home_more_sheet);
        switchPanel = findViewById(R.id.switchPanel);
        // At inflation isOpened is still false, so the bottom bar starts visible.
        panelLayout.setVisibility(entryEnabled ? VISIBLE : GONE);
        bottomLayout.setVisibility(isOpened ? GONE : VISIBLE);
        overlayView = findViewById(R.id.live_entry_overlay);
    }

    /**
     * The app is stored even when the avatar view is not bound or the app is null, so later
     * updateTheme calls can use it; its button style is drawn only when both exist.
     */
    public void setCurrentApp(IHomeTabApp currentApp) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "227528434")) {
            change.ipc$dispatch("227528434", new Object[]{this, currentApp});
            return;
        }

        this.currentApp = currentApp;
        if (null == avatarView || null == currentApp) {
            return;
        }
        applyTabButtonStyle(currentApp.getTabButtonStyle());
    }

    private void onAvatarClicked(View v) {
        animateHide();
    }

    private void onEntryClicked(View v) {
        handleEntryClick();
    }

    /**
     * Users who are not authorized are sent to authorization, and nothing opens. Authorized users
     * get either the in-layout open animation or a separate page, as AuthManager.shouldOpenPage
     * decides. Both branches report the click, with isAuth set to 0 or 1.
     */
    public void handleEntryClick() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-494835678")) {
            change.ipc$dispatch("-494835678", new Object[]{this});
            return;
        }

        boolean isAuth = AuthManager.isAuthorized();
        if (!isAuth) {
            AuthManager.startAuth(getContext());
            try {
                Map<String, String> map = new HashMap<>();
                map.put("isAuth", "0");
                // Tracking failures are logged and swallowed so they cannot stop the authorization
                // flow.
                SpmTracker.getInstance().customEvent("ding_one_entry_click", map);
            } catch (Exception e) {
                Logger4.e("FernHomeLayout", e.getMessage());
            }
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("isAuth", "1");
            SpmTracker.getInstance().customEvent("ding_one_entry_click", map);
        } catch (Exception e) {
            Logger4.e("FernHomeLayout", e.getMessage());
        }
        if (!AuthManager.shouldOpenPage()) {
            appContainerView.prepareForShow();
            animateShow();
        } else {
            AuthManager.openPage(getContext());
        }
    }

    public void setDragEnable(boolean dragEnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1367628994")) {
            change.ipc$dispatch("1367628994", new Object[]{this, dragEnable});
            return;
        }

        this.dragEnabled = dragEnable;
    }

    /**
     * Decides whether a gesture becomes a page drag. Children keep the touches until the finger
     * moves mostly horizontally beyond touchSlop. With a slop of 24, a move of dx 30 and dy 10 is
     * intercepted, while dx 30 and dy 40 is not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "935019846")) {
            return (Boolean) change.ipc$dispatch("935019846", new Object[]{this, ev});
        }

        if (!dragEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                isDragging = false;
                // A new touch stops any running scrollToPage scroll so the page stays under the
                // finger.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = Math.abs(ev.getX() - touchDownX);
                float offsetY = Math.abs(ev.getY() - touchDownY);
                if (offsetX > touchSlop && offsetX > offsetY) {
                    intercept = true;
                    isDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        return intercept;
    }

    /**
     * Moves the page with the finger and, on release, settles it open or closed through
     * scrollToPage.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-897855202")) {
            return (Boolean) change.ipc$dispatch("-897855202", new Object[]{this, event});
        }

        if (!dragEnabled) {
            return super.onTouchEvent(event);
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event, including the down, is recorded so the release velocity covers the whole
        // gesture.
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float newPosX = event.getX();
                float offsetX = newPosX - touchDownX;
                if (null != pageContainer) {
                    float intentTransX = pageContainer.getTranslationX() + offsetX;
                    // Keeps the page between fully hidden (-width) and fully shown (0). The app
                    // container follows at half speed for parallax: 0 when closed, half a width
                    // when open.
                    float safeTransX = Math.max(-pageContainer.getWidth(), intentTransX);
                    safeTransX = Math.min(0, safeTransX);
                    pageContainer.setTranslationX(safeTransX);
                    appContainerView.setTranslationX((safeTransX + viewWidth) / 2.0f);
                }
                touchDownX = newPosX;
                // Move events are consumed here without reaching FrameLayout's handler.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is in pixels per second, clamped to the system maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float xVelocity = velocityTracker.getXVelocity();
                // a fast fling decides by direction, otherwise by how far the page was dragged
                if (null != pageContainer) {
                    float currentTranslationX = pageContainer.getTranslationX();
                    // Example with a width of 1080: a fling of -900 px/s closes the page wherever
                    // it is. At 200 px/s, a page at -300 opens because -300 is greater than -540.
                    // The half width uses integer division.
                    boolean open = (Math.abs(xVelocity) > 600) ? (xVelocity > 0) : (currentTranslationX > -pageContainer.getMeasuredWidth() / 2);
                    scrollToPage(open);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                isDragging = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Recomputes every width-derived value and snaps the page and switch panel to the state in
     * isOpened.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-720116361")) {
            change.ipc$dispatch("-720116361", new Object[]{this, w, h, oldw, oldh});
            return;
        }

        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        if (null == pageContainer) {
            return;
        }
        // Runs once: it reveals the page container and hands both containers to the listener. A
        // listener set after this pass never receives these calls.
        if (firstLayout) {
            firstLayout = false;
            pageContainer.setVisibility(VISIBLE);
            if (statusListener != null) {
                statusListener.onOdysseyContainerInit(pageContainer);
                statusListener.onOdysseyTabContainerInit(tabContainer);
            }
        }
        if (isOpened) {
            // Snaps without animation; the closed position uses the new width, so the page stays
            // fully off-screen after a resize.
            pageContainer.setTranslationX(0);
        } else {
            pageContainer.setTranslationX(-viewWidth);
        }
        // Example at viewWidth 1080 with itemSpacing 24, paddingStart 32, and dp2px giving 12 for
        // 4 and 36 for 12: contentWidth = 1080 - 72 - 32 = 976 and containerWidth = 1080 - 24 - 32
        // - 12 + 36 = 1048. The second term reads the same resource as itemSpacing.
        if (entryEnabled) {
            contentWidth = viewWidth - itemSpacing * 3 - paddingStart;
            containerWidth = viewWidth - getResources().getDimensionPixelSize(2131166481) - paddingStart
                    - ToastUtils.dp2px(getContext(), 4.0f) + ToastUtils.dp2px(getContext(), 12.0f);
        } else {
            // Without the entry, with itemSpacing 24 and dp2px giving 6 for 2: contentWidth = 1032
            // and containerWidth = 1068.
            contentWidth = viewWidth - itemSpacing * 2;
            containerWidth = viewWidth - ToastUtils.dp2px(getContext(), 2.0f) * 2;
        }

        FrameLayout.LayoutParams layoutParams = (LayoutParams) moreBottomSheet.getLayoutParams();
        // switchPanel must already be measured; before its first measure its height is 0, and the
        // bottom margin becomes negative.
        layoutParams.bottomMargin = switchPanel.getMeasuredHeight() - ToastUtils.dp2px(getContext(), 8.0f);
        layoutParams.topMargin = ToastUtils.toTopMargin(ToastUtils.getStatusBarHeight(getContext()));
        moreBottomSheet.setLayoutParams(layoutParams);
        if (entryEnabled) {
            // The params are cast to LinearLayout.LayoutParams, so panelLayout's parent must be a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panelLayout.getLayoutParams();
            params.width = containerWidth;
            panelLayout.setLayoutParams(params);

            ViewGroup.LayoutParams switchPanelLayoutParams = switchPanel.getLayoutParams();
            // Continuing the example with edgeMargin 16: panelOffset = 1048 - 16 + 24 = 1056 and
            // panelWidth = 1080 + 1056 = 2136, so the closed panel sits at -1056.
            panelOffset = containerWidth - edgeMargin + itemSpacing;
            panelWidth = viewWidth + panelOffset;
            switchPanelLayoutParams.width = panelWidth;
            switchPanel.setLayoutParams(switchPanelLayoutParams);

            // Snaps the switch panel to match isOpened, as the page is snapped above.
            if (isOpened) {
                switchPanel.setTranslationX(0);
            } else {
                switchPanel.setTranslationX(-panelOffset);
            }
        }
    }

    /**
     * Reports an entry exposure with the current authorization state, only when the entry is
     * enabled; tracking errors are logged and ignored.
     */
    public void reportEntryShow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "561134067")) {
            change.ipc$dispatch("561134067", new Object[]{this});
            return;
        }

        if (entryEnabled) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("isAuth", AuthManager.isAuthorized() ? "1" : "0");
                SpmTracker.getInstance().customEvent("ding_one_entry_show", map);
            } catch (Exception e) {
                Logger4.e("FernHomeLayout", e.getMessage());
            }
        }
    }

    /**
     * Restyles the avatar container for the theme reported by the listener. Only "light" and
     * "dark" are handled; any other value, or a missing listener or container, returns before the
     * icon changes. When opened, the icon is the opened-state icon at 24 dp, tinted by theme;
     * otherwise applyTabButtonStyle restores the normal icon.
     */
    public void updateTheme(boolean opened) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2370422")) {
            change.ipc$dispatch("-2370422", new Object[]{this, opened});
            return;
        }

        if (statusListener == null || avatarContainer == null) {
            return;
        }
        String odysseyTheme = statusListener.getOdysseyCurrentTheme();
        if (TextUtils.equals(odysseyTheme, "light") || TextUtils.equals(odysseyTheme, "dark")) {
            if (TextUtils.equals(odysseyTheme, "light")) {
                avatarContainer.setBackgroundResource(2131236452);
            } else {
                avatarContainer.setBackgroundResource(2131236451);
            }
        } else {
            return;
        }

        if (avatarView != null && currentApp != null && currentApp.getTabButtonStyle() != null) {
            if (!opened) {
                applyTabButtonStyle(currentApp.getTabButtonStyle());
            } else {
                String tabIcon = HomeLayoutConfig.getOpenedTabIcon(currentApp.getTabButtonStyle());
                boolean isTheme = TextUtils.equals(odysseyTheme, "light");
                // The light theme picks one color resource, and dark, the only other theme that
                // reaches here, picks the other.
                int iconColor = ResourceUtils.getColorFromContext(getContext(), isTheme ? 2131100917 : 2131100916);
                int iconSize = ToastUtils.dp2px(getContext(), 24.0f);
                DrawableSource iconDrawable = new DrawableSource(tabIcon, iconColor);
                iconDrawable.setWidth(iconSize);
                iconDrawable.setHeight(iconSize);
                avatarView.setImageDrawable(iconDrawable);
            }
        }
    }

    /**
     * Draws the tab button icon at iconSize, tinted with getDefaultHighlightIconColor; a null
     * style or an unbound avatar view leaves the current image in place.
     */
    public void applyTabButtonStyle(TabButtonStyle tabButtonStyle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1785057209")) {
            change.ipc$dispatch("-1785057209", new Object[]{this, tabButtonStyle});
            return;
        }

        if (null == tabButtonStyle || null == avatarView) {
            return;
        }
        String tabIcon = HomeLayoutConfig.getTabIcon(tabButtonStyle);
        int iconColor = getDefaultHighlightIconColor();
        DrawableSource iconDrawable = new DrawableSource(tabIcon, iconColor);
        iconDrawable.setWidth(iconSize);
        iconDrawable.setHeight(iconSize);
        avatarView.setImageDrawable(iconDrawable);
    }

    /**
     * Animates the layout into the opened state.
     */
    public final void animateShow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2064896015")) {
            change.ipc$dispatch("-2064896015", new Object[]{this});
            return;
        }

        if (pageContainer == null) {
            return;
        }
        // Every spring below targets the open state: the page goes to 0, the app container to half
        // the width, and the switch panel to 0. Views that fade in are made visible on their first
        // update, and views that fade out are set GONE when their spring ends.
        updateTheme(true);
        // The page and app container springs use one SpringAnimator setting, and the panel and
        // fade springs use another.
        SpringAnimator spring = new SpringAnimator(0.4f, 0.1f);

        SpringAnimation springX = spring.springTranslationX(pageContainer, 0);
        springX.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1314040925")) {
                    change.ipc$dispatch("1314040925", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }

                // This callback ignores the canceled flag, so an interrupted spring still reports
                // page 1.
                if (statusListener != null) {
                    statusListener.onHomePageChanged(1);
                }
            }
        });
        springX.start();

        SpringAnimation appContainerSpring = new SpringAnimator(0.4f, 0.1f).springTranslationX(appContainerView, viewWidth / 2.0f);
        appContainerSpring.start();
        SpringAnimator springAnimator = new SpringAnimator(0.4f, 0.2f);
        SpringAnimation switchPanelSpring = springAnimator.springTranslationX(switchPanel, 0);
        switchPanelSpring.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "726446886")) {
                    change.ipc$dispatch("726446886", new Object[]{this, animation, value, velocity});
                    return;
                }

                if (statusListener != null) {
                    // panelWidth is viewWidth + panelOffset, so the divisor equals -panelOffset.
                    // With panelOffset 1056, value = 0 gives 1 and value = -1056 gives 2. When entry
                    // is disabled, both fields stay 0 and the progress is value / viewWidth.
                    float progress = (value - panelOffset) / (viewWidth - panelWidth);
                    statusListener.onSwitchProgress(1, progress);
                }
            }
        });
        switchPanelSpring.start();
        //bottomSideView
        SpringAnimation sideContainerHideSpring = springAnimator.springAlpha(sideContainer, 0.0f);
        sideContainerHideSpring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1341106527")) {
                    change.ipc$dispatch("1341106527", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }

                // The view is hidden only after the fade ends, so the fade itself stays visible.
                sideContainer.setVisibility(GONE);
            }
        });
        sideContainerHideSpring.start();

        SpringAnimation avatarShowSpring = springAnimator.springAlpha(avatarContainer, 1);
        avatarShowSpring.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "966686632")) {
                    change.ipc$dispatch("966686632", new Object[]{this, animation, value, velocity});
                    return;
                }

                // The view is made visible on the first frame so the fade-in can be seen; the
                // check avoids repeating the visibility call on every frame.
                if (avatarContainer.getVisibility() != VISIBLE) {
                    avatarContainer.setVisibility(VISIBLE);
                }
            }
        });
        avatarShowSpring.start();

        SpringAnimation bottomBarHideSpring = springAnimator.springAlpha(bottomLayout, 0);
        bottomBarHideSpring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1368172129")) {
                    change.ipc$dispatch("1368172129", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }

                bottomLayout.setVisibility(GONE);
            }
        });
        bottomBarHideSpring.start();

        SpringAnimation tabBarShowSpring = springAnimator.springAlpha(tabContainer, 1);
        tabBarShowSpring.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1206926378")) {
                    change.ipc$dispatch("1206926378", new Object[]{this, animation, value, velocity});
                    return;
                }

                if (tabContainer.getVisibility() != VISIBLE) {
                    tabContainer.setVisibility(VISIBLE);
                }
            }
        });
        tabBarShowSpring.start();

        // live entry overlay
        SpringAnimation springAnimationOverlay = springAnimator.springAlpha(overlayView, 0);
        springAnimationOverlay.start();
        // Set immediately, while the springs are still running; onSizeChanged and scrollToPage
        // read this value.
        isOpened = true;
    }

    /**
     * Animates the layout back into the closed state.
     */
    public final void animateHide() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1813754367")) {
            change.ipc$dispatch("-1813754367", new Object[]{this});
            return;
        }

        if (pageContainer == null) {
            return;
        }
        // This mirrors animateShow toward the closed state: the page goes to -viewWidth, the app
        // container to 0, and the switch panel to -panelOffset, with the fading views swapped.
        updateTheme(false);
        SpringAnimator spring = new SpringAnimator(0.4f, 0.1f);
        SpringAnimation springX = spring.springTranslationX(pageContainer, -viewWidth);
        springX.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1395237731")) {
                    change.ipc$dispatch("1395237731", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }

                if (statusListener != null) {
                    // This also fires when the spring is canceled, reporting page 0.
                    statusListener.onHomePageChanged(0);
                }
            }
        });
        springX.start();
        SpringAnimation appContainerSpring = new SpringAnimator(0.4f, 0.1f).springTranslationX(appContainerView, 0);
        appContainerSpring.start();
        SpringAnimator springAnimator = new SpringAnimator(0.4f, 0.2f);
        SpringAnimation switchPanelSpring = springAnimator.springTranslationX(switchPanel, -panelOffset);
        switchPanelSpring.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1447166124")) {
                    change.ipc$dispatch("1447166124", new Object[]{this, animation, value, velocity});
                    return;
                }

                if (statusListener != null) {
                    // This uses the same progress formula as animateShow; here the value moves
                    // from 1 at the open position toward 2 at -panelOffset.
                    float progress = (value - panelOffset) / (viewWidth - panelWidth);
                    statusListener.onSwitchProgress(1, progress);
                }
            }
        });
        switchPanelSpring.start();

        SpringAnimation sideContainerShowSpring = springAnimator.springAlpha(sideContainer, 1);
        sideContainerShowSpring.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1567285997")) {
                    change.ipc$dispatch("1567285997", new Object[]{this, animation, value, velocity});
                    return;
                }

                if (sideContainer.getVisibility() != VISIBLE) {
                    sideContainer.setVisibility(VISIBLE);
                }
            }
        });
        sideContainerShowSpring.start();

        SpringAnimation avatarHideSpring = springAnimator.springAlpha(avatarContainer, 0);
        avatarHideSpring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "156381289")) {
                    change.ipc$dispatch("156381289", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }

                // GONE is applied only after the fade-out finishes.
                avatarContainer.setVisibility(GONE);
            }
        });
        avatarHideSpring.start();

        SpringAnimation bottomBarShowSpring = springAnimator.springAlpha(bottomLayout, 1);
        bottomBarShowSpring.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "612066354")) {
                    change.ipc$dispatch("612066354", new Object[]{this, animation, value, velocity});
                    return;
                }

                // Made visible on the first frame so the bottom bar's fade-in can be seen.
                if (bottomLayout.getVisibility() != VISIBLE) {
                    bottomLayout.setVisibility(VISIBLE);
                }
            }
        });
        bottomBarShowSpring.start();

        SpringAnimation tabBarHideSpring = springAnimator.springAlpha(tabContainer, 0);
        tabBarHideSpring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "183446891")) {
                    change.ipc$dispatch("183446891", new Object[]{this, animation, canceled, value, velocity});
                    return;
                }

                // The tab container is removed from layout only once its fade-out ends.
                tabContainer.setVisibility(GONE);
            }
        });
        tabBarHideSpring.start();

        SpringAnimation springAnimationOverlay = springAnimator.springAlpha(overlayView, 1);
        springAnimationOverlay.start();
        // Set as the close starts, not when the springs end.
        isOpened = false;
    }
}
