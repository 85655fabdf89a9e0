/*
 * Lays out a row of bottom-tab buttons, one per visible app, plus an optional trailing more
 * button, with a highlight view that slides under the selected seat. setApps rebuilds the row,
 * reusing buttons kept in buttonsByAppId by app id, and binds each one through bindTabButton.
 * selectApp and refreshSelection rebind the buttons through updateButtons and then move the
 * highlight with moveIndicator. The highlight's width and offset both divide the row width by
 * getAppCount, and viewWidth is only set in onSizeChanged, so positions are right only after the
 * first size change, which posts a resize and re-placement. Each method first hands the whole call
 * to $ipChange when it supports that method's key.
 */
package com.alibaba.android.rimet.tab.widgetv2.custom.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.alibaba.android.rimet.biz.home.widget.FernHomeBottomTabButton;
import com.alibaba.android.rimet.tab.widgetv2.OnTabAppClickListener;
import com.alibaba.android.rimet.tab.widgetv2.tabview.IHomeAppTabTheme;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tao.log.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppIndicator;
import unnamed.HomeLayoutConfig;
import unnamed.ListUtils4;
import unnamed.SpringAnimator;
import unnamed.SubTabAppProvider;
import unnamed.TabButtonStyle;
import unnamed.ToastUtils;

public class FernTabSeatAppView extends FrameLayout {
    private static transient IpChange $ipChange;
    public LinearLayout                         tabContainer;
    /**
     * Visible seat apps in display order; null entries get no button but still take an index
     * position.
     */
    public List<IHomeTabApp>                    apps       = new ArrayList<>();
    /**
     * Apps reached through the more button; when non-empty, the more seat is shown and counted as
     * one extra slot.
     */
    public List<IHomeTabApp>                    moreApps   = new ArrayList<>();
    /**
     * Kept across setApps calls, so an id that stays keeps its button instead of inflating a new
     * one; entries for ids no longer in apps are skipped by updateButtons.
     */
    public Map<String, FernHomeBottomTabButton> buttonsByAppId = new HashMap<>();
    /**
     * The id last passed to updateButtons, which may be the more-seat placeholder; bindTabButton
     * compares each app id against it to pick the selected state.
     */
    public String         selectedAppId           = null;
    public View               indicatorView;
    public SpringAnimation    indicatorAnimation;
    public OnTabAppClickListener tabAppClickListener;
    public FernMoreAppButton             moreButton;
    /**
     * The last selected id other than the more-seat placeholder, which refreshSelection applies
     * again.
     */
    public       String              currentAppId;
    public       IHomeAppTabTheme    theme;
    /**
     * Zero until onSizeChanged runs, and every slot width and offset is derived from it.
     */
    public       int                 viewWidth;
    public       int                 itemWidth;
    /**
     * Slot count used while apps is empty, which keeps getAppCount at 1 or more.
     */
    public final int                 maxVisibleCount = 5;

    public FernTabSeatAppView(Context context) {
        this(context, null);
    }

    public FernTabSeatAppView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FernTabSeatAppView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
    }

    /**
     * Counts equal-width slots: the visible apps plus one for the more seat when moreApps is
     * non-empty, or maxVisibleCount when apps is empty. For example, 4 apps with more apps give 5
     * slots. The result is never zero, so callers can divide by it.
     */
    private int getAppCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "89180587")) {
            return (int) ipChange.ipc$dispatch("89180587", new Object[]{this});
        }

        int extraCount = hasMoreApps() ? 1 : 0;

        return ListUtils4.isEmpty(this.apps) ? maxVisibleCount :
            apps.size() + extraCount;
    }

    /**
     * Bundles the seat index, selection state and button for one id; the index is -1 and the
     * button is null when the id has no visible seat.
     */
    public AppIndicator buildTabState(String appId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1719240482")) {
            return (AppIndicator) ipChange.ipc$dispatch("-1719240482", new Object[]{this, appId});
        }

        int index = this.indexOfApp(appId);
        boolean isSelected = TextUtils.equals(appId, this.selectedAppId);
        FernHomeBottomTabButton tabButton = buttonsByAppId.get(appId);
        return new AppIndicator(index, isSelected, tabButton);
    }

    /**
     * Linear search for the first non-null app with this id; returns -1 when no app matches.
     */
    public final int findAppIndex(String appId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1234066030")) {
            return (int) ipChange.ipc$dispatch("-1234066030", new Object[]{this, appId});
        }
        for (int i = 0; i < apps.size(); i++) {
            IHomeTabApp app = this.apps.get(i);
            if (app != null && TextUtils.equals(app.getAppId(), appId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as findAppIndex; buildTabState and updateButtons use this one.
     */
    public final int indexOfApp(String appId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1124160379")) {
            return (int) ipChange.ipc$dispatch("-1124160379", new Object[]{this, appId});
        }

        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i) != null && TextUtils.equals(apps.get(i).getAppId(), appId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gives the highlight's X translation as slot index times slot width. For example, with
     * viewWidth 1080, edge padding 12 and 5 slots, each slot is (1080 - 24) / 5 = 211 wide, so
     * index 2 maps to 422.
     */
    public final int getIndicatorOffset(String appId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1089751125")) {
            return (int) ipChange.ipc$dispatch("1089751125", new Object[]{this, appId});
        }
        int index = this.findAppIndex(appId);
        int count = getAppCount();

        // Unknown ids (e.g. the "more" seat) map to the last slot
        if (index < 0) {
            index = count - 1;
        }
        // Uses the same dimension resource that initViews applies as this view's padding, so the
        // slots span the width inside it.
        int edgePadding = getResources().getDimensionPixelSize(2131166482);
        int itemWidth = (viewWidth - edgePadding * 2) / count;
        return itemWidth * index;
    }

    /**
     * Pushes theme, style, app, sub-app, click listener, badge and selected state onto one button.
     * updateButtons calls this again for every cached button on each selection change, so each
     * step must be safe to repeat.
     */
    public final void bindTabButton(FernHomeBottomTabButton fernHomeBottomTabButton, @NonNull IHomeTabApp tabApp, boolean animation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1219649764")) {
            ipChange.ipc$dispatch("-1219649764", new Object[]{this, fernHomeBottomTabButton, tabApp, animation});
            return;
        }
        fernHomeBottomTabButton.refreshButtonAction();
        fernHomeBottomTabButton.setTheme(theme);

        TabButtonStyle tabButtonStyle = tabApp.getTabButtonStyle();
        // The "mine" tab drops the last two style parts unless enabled by config
        if (TextUtils.equals(tabApp.getAppId(), "mine_mine") && !HomeLayoutConfig.isMineTabStyleEnabled()) {
            // Builds a new style object, so the app's own style is not changed by this trimming.
            tabButtonStyle = new TabButtonStyle(tabButtonStyle.title, tabButtonStyle.icon, tabButtonStyle.selectedIcon, null, null);
        }

        fernHomeBottomTabButton.applyTabButtonStyle(tabButtonStyle);
        fernHomeBottomTabButton.setTabApp(tabApp);

        if (tabApp instanceof SubTabAppProvider) {
            fernHomeBottomTabButton.setSubTabApp(((SubTabAppProvider) tabApp).getSubTabApp());
        }

        fernHomeBottomTabButton.setOnTabAppClickListener(tabAppClickListener);
        fernHomeBottomTabButton.updateNotification(tabApp.getNotificationModel(), "adaptor");

        // Selection depends on selectedAppId, so updateButtons must set that field before it
        // rebinds.
        if (TextUtils.equals(selectedAppId, tabApp.getAppId())) {
            fernHomeBottomTabButton.select();
        } else {
            fernHomeBottomTabButton.deselect();
        }
    }

    /**
     * Runs from the constructor, before any size is known. The highlight is added first, so the
     * inflated row added after it draws on top. The highlight stays GONE until
     * updateIndicatorWidth gives it a width.
     */
    public final void initViews(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-650704209")) {
            ipChange.ipc$dispatch("-650704209", new Object[]{this, context});
            return;
        }

        int padding = getResources().getDimensionPixelSize(2131166482);
        this.setPadding(padding, padding, padding, padding);

        indicatorView = new View(context);
        int tabHeight = getResources().getDimensionPixelSize(2131166479);
        // The highlight height is the tab height minus the top and bottom padding, so it fills the
        // padded area vertically.
        int indicatorHeight = tabHeight - padding * 2;
        FrameLayout.LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, indicatorHeight);
        indicatorParams.gravity = Gravity.CENTER_VERTICAL;
        indicatorView.setLayoutParams(indicatorParams);
        indicatorView.setBackgroundResource(2131238848);
        indicatorView.setVisibility(GONE);
        addView(indicatorView);

        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // container is looked up among its children.
        View tempView = LayoutInflater.from(context).inflate(2131564878, this);
        tabContainer = (LinearLayout) tempView.findViewById(R.id.tab_seat_apps_container);
    }

    /**
     * True for any id in moreApps, or for the placeholder id the more button reports on click; an
     * empty or null id is never treated as a more id.
     */
    public final boolean isMoreAppId(String appId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-649421039")) {
            return (boolean) ipChange.ipc$dispatch("-649421039", new Object[]{this, appId});
        }
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        for (IHomeTabApp app : moreApps) {
            if (TextUtils.equals(app.getAppId(), appId)) {
                return true;
            }
        }
        return TextUtils.equals("edit_mock_more_seat_app_id", appId);
    }

    /**
     * Places the highlight under newAppId's seat, and does nothing when that seat has no button
     * yet. Any running spring is cancelled first, so two animations never drive translationX at
     * once.
     */
    public final void moveIndicator(String oldAppId, String newAppId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-862686104")) {
            ipChange.ipc$dispatch("-862686104", new Object[]{this, oldAppId, newAppId});
            return;
        }
        if (indicatorView == null) {
            return;
        }
        // All more-app ids resolve to the single more button; when their ids are not in apps,
        // getIndicatorOffset puts them in the last slot.
        View selectedButton = this.isMoreAppId(newAppId) ? moreButton : buttonsByAppId.get(newAppId);
        if (selectedButton == null) {
            return;
        }

        if (indicatorAnimation != null && indicatorAnimation.isRunning()) {
            indicatorAnimation.cancel();
        }
        float toX = this.getIndicatorOffset(newAppId);

        // Jump without animation when there was no previous selection
        if (TextUtils.isEmpty(oldAppId)) {
            indicatorView.setTranslationX(toX);
        } else {
            // A new spring is built for each move and kept in indicatorAnimation, so the next move
            // can cancel it.
            SpringAnimator indicatorAnimator = new SpringAnimator(0.4f, 0.1f);
            this.indicatorAnimation = indicatorAnimator.createTranslationAnimation(indicatorView, toX);
            indicatorAnimation.start();
        }
    }

    /**
     * Looks only in buttonsByAppId, so the more-seat placeholder id yields null rather than the
     * more button.
     */
    public View getTabButton(String appId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "943933722")) {
            return (View) ipChange.ipc$dispatch("943933722", new Object[]{this, appId});
        }
        return buttonsByAppId.get(appId);
    }

    public final boolean hasMoreApps() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1071539674")) {
            return (boolean) ipChange.ipc$dispatch("1071539674", new Object[]{this});
        }
        int moreAppCount = moreApps.size();
        return moreAppCount > 0;
    }

    /**
     * Rebuilds the row, and leaves everything unchanged when the list is null or empty. Each
     * button gets zero width and weight 1, so all slots, the more button included, share the row
     * equally.
     */
    public void setApps(List<IHomeTabApp> applications, List<IHomeTabApp> moreApps) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1514696643")) {
            ipChange.ipc$dispatch("1514696643", new Object[]{this, applications, moreApps});
            return;
        }

        if (ListUtils4.isEmpty(applications)) {
            return;
        }

        this.apps.clear();
        this.moreApps.clear();
        this.apps.addAll(applications);

        if (!ListUtils4.isEmpty(moreApps)) {
            this.moreApps.addAll(moreApps);
        }
        // Reused buttons are detached here first; addView would throw if a button still had a
        // parent.
        tabContainer.removeAllViews();

        for (IHomeTabApp tabApp : this.apps) {
            if (tabApp == null) {
                continue;
            }
            // Removing and then putting back under the same id keeps the button for an id that
            // survives, while a new id inflates a fresh button.
            FernHomeBottomTabButton fernHomeBottomTabButton = buttonsByAppId.remove(tabApp.getAppId());
            if (fernHomeBottomTabButton == null) {
                fernHomeBottomTabButton = (FernHomeBottomTabButton) LayoutInflater.from(this.getContext()).inflate(2131563043, null);
            }

            buttonsByAppId.put(tabApp.getAppId(), fernHomeBottomTabButton);

            // Bound against the current selectedAppId, so a rebuilt row still shows the earlier
            // selection.
            this.bindTabButton(fernHomeBottomTabButton, tabApp, false);

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            buttonParams.weight = 1;
            buttonParams.gravity = Gravity.CENTER_VERTICAL;

            tabContainer.addView(fernHomeBottomTabButton, buttonParams);
        }

        if (moreButton == null) {
            moreButton = (FernMoreAppButton) LayoutInflater.from(this.getContext()).inflate(2131560950, null);
        }

        LinearLayout.LayoutParams moreAppParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        moreAppParams.weight = 1;
        moreAppParams.gravity = Gravity.CENTER_VERTICAL;

        // The more button gets the list before the emptiness check, but it joins the row only when
        // there are more apps.
        moreButton.setApps(this.moreApps);

        // Without more apps, getAppCount drops the extra slot before the highlight width is
        // recomputed.
        if (!hasMoreApps()) {
            this.updateIndicatorWidth();
            return;
        }

        tabContainer.addView(moreButton, moreAppParams);

        // Clicking the more seat reports the placeholder id, which isMoreAppId accepts and
        // selectApp keeps out of currentAppId.
        moreButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1423540274")) {
                    ipChange.ipc$dispatch("1423540274", new Object[]{this, v});
                    return;
                }
                if (tabAppClickListener != null) {
                    tabAppClickListener.onClick("edit_mock_more_seat_app_id");
                }
            }
        });

        this.updateIndicatorWidth();
    }

    /**
     * Records the width that all slot math depends on. It then posts the highlight resize and
     * placement to run later on the UI thread; passing null as the old id makes the highlight jump
     * there without animation.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-4492408")) {
            ipChange.ipc$dispatch("-4492408", new Object[]{this, w, h, oldW, oldH});
            return;
        }

        super.onSizeChanged(w, h, oldW, oldH);
        this.viewWidth = w;

        this.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-763444545")) {
                    ipChange.ipc$dispatch("-763444545", new Object[]{this});
                    return;
                }

                updateIndicatorWidth();

                moveIndicator(null, selectedAppId);
            }
        });
    }

    /**
     * Sets the highlight to one slot's width, (viewWidth - 2 × 2dp) / slot count. For example,
     * with 2dp = 6px, viewWidth 1080 and 5 slots give (1080 - 12) / 5 = 213. Layout params are
     * rewritten, and the view made visible, only when the width changes.
     */
    public final void updateIndicatorWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1953473665")) {
            ipChange.ipc$dispatch("1953473665", new Object[]{this});
            return;
        }
        int count = getAppCount();

        int edgePadding = ToastUtils.dp2px(getContext(), 2.0F);
        itemWidth = (viewWidth - edgePadding * 2) / count;

        FrameLayout.LayoutParams indicatorViewParams = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();

        if (indicatorViewParams.width != itemWidth) {
            indicatorViewParams.width = itemWidth;
            indicatorView.setLayoutParams(indicatorViewParams);
            indicatorView.setVisibility(VISIBLE);
        }
    }

    /**
     * Rebinds all buttons, marks the more button when the id belongs to it, and moves the
     * highlight. The previous id is read before updateButtons overwrites selectedAppId, so
     * moveIndicator can tell a first selection, which jumps, from a change, which animates.
     */
    public void selectApp(String appId, boolean animation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1193100211")) {
            ipChange.ipc$dispatch("1193100211", new Object[]{this, appId, animation});
            return;
        }
        // The more-seat placeholder is never stored here, so refreshSelection returns to the last
        // real app.
        if (!TextUtils.equals("edit_mock_more_seat_app_id", appId)) {
            this.currentAppId = appId;
        }
        String oldId = selectedAppId;
        this.updateButtons(appId, animation);
        if (moreButton != null) {
            moreButton.setSelected(isMoreAppId(appId));
        }
        this.moveIndicator(oldId, appId);
    }

    public void selectAppAnimated(String appId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1901177023")) {
            ipChange.ipc$dispatch("-1901177023", new Object[]{this, appId});
            return;
        }
        this.selectApp(appId, true);
    }

    /**
     * Applies currentAppId again to the buttons and the highlight without button animation; does
     * nothing until a real app has been selected.
     */
    public void refreshSelection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-958077897")) {
            ipChange.ipc$dispatch("-958077897", new Object[]{this});
            return;
        }

        if (TextUtils.isEmpty(currentAppId)) {
            return;
        }

        String oldId = selectedAppId;
        this.updateButtons(currentAppId, false);
        this.moveIndicator(oldId, currentAppId);

        if (moreButton != null) {
            moreButton.setSelected(isMoreAppId(currentAppId));
        }
    }

    /**
     * Stores the new selection, then rebinds each cached button whose id is still found in apps.
     */
    public final void updateButtons(String appId, boolean animation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17462797")) {
            ipChange.ipc$dispatch("17462797", new Object[]{this, appId, animation});
            return;
        }
        this.selectedAppId = appId;

        for (Map.Entry<String, FernHomeBottomTabButton> entry : buttonsByAppId.entrySet()) {
            int index = indexOfApp(entry.getKey());

            if (index >= 0) {
                IHomeTabApp app = this.apps.get(index);
                if (app != null) {
                    this.bindTabButton(entry.getValue(), app, animation);
                }
            }
        }
    }

    /**
     * Only stored here; buttons pick it up the next time bindTabButton runs, for example in
     * setApps or on a selection change.
     */
    public void setTabTheme(IHomeAppTabTheme theme) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-937368796")) {
            ipChange.ipc$dispatch("-937368796", new Object[]{this, theme});
            return;
        }
        this.theme = theme;
    }

    /**
     * Stored for buttons bound later; the more button's listener reads it at click time, so while
     * it is null a more click does nothing.
     */
    public void setTabAppClickListener(OnTabAppClickListener tabAppClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "659580840")) {
            ipChange.ipc$dispatch("659580840", new Object[]{this, tabAppClickListener});
            return;
        }
        this.tabAppClickListener = tabAppClickListener;
    }

}
