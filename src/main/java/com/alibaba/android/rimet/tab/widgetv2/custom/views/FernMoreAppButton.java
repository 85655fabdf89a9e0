/*
 * Bottom bar "more" button that merges the notification models of apps whose seat type is "more"
 * into one red dot, and recolors its title when selected. setApps filters the apps, seeds
 * notificationModels keyed by app id and redraws. onAttachedToWindow then subscribes one consumer
 * per stored app that writes or removes that app's entry and redraws, and onDetachedFromWindow
 * unsubscribes them through the listeners map. Redrawing copies the map's values, lets
 * HomeLayoutConfig.selectNotification pick one model, and passes it to updateRedDot. Views are
 * bound in onFinishInflate; before that, updateRedDot only logs and setSelected only changes the
 * base state.
 */
package com.alibaba.android.rimet.tab.widgetv2.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.rimet.biz.home.widget.FernHomeBottomTabButton;
import com.alibaba.dingtalk.dingtalkframework.api.promise.function.Consumer;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.dingtalk.launcherbase.home.TabAppNotificationModel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.dingtalk.nest.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.HomeLayoutConfig;
import unnamed.Logger4;
import unnamed.CollectionUtils4;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.ModelFormatter;

/**
 * “更多”按钮，汇总 more 座位应用的通知并显示红点
 */
public class FernMoreAppButton extends FrameLayout {
    private static transient IpChange $ipChange;

    /**
     * Replaced, not mutated, by setApps. Only apps present here at attach time get listeners, so
     * setApps must run before attach for live updates to arrive.
     */
    public List<IHomeTabApp> moreApps = new ArrayList<IHomeTabApp>();
    /**
     * Keyed by app id, so a second app with the same id overwrites the first. An app with no entry
     * contributes nothing to the badge.
     */
    public final Map<String, TabAppNotificationModel> notificationModels = new ConcurrentHashMap<String, TabAppNotificationModel>();
    /**
     * Maps each subscribed app to its consumer, so detach can pass the same instance to
     * unregister.
     */
    public final Map<IHomeTabApp, Consumer<TabAppNotificationModel>> listeners = new HashMap<IHomeTabApp, Consumer<TabAppNotificationModel>>();
    public DtRedView redDot;
    /**
     * While true (its default), updateRedDot ends by forcing text type 0, overriding any count or
     * NEW style chosen before it.
     */
    public boolean dotOnly = true;
    public TextView titleView;

    public FernMoreAppButton(@NonNull Context context) {
        this(context, null);
    }

    public FernMoreAppButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FernMoreAppButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Places the dot by the type the view itself reports. digitType matters only for type 1, where
     * wider counts shift it right: 1 digit gives 9dp, 2 gives 11dp, and 3 or more gives 12dp. Any
     * type outside 0 to 3 leaves the margins unchanged.
     */
    public final void adjustRedDotMargin(int digitType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1795113220")) {
            change.ipc$dispatch("-1795113220", new Object[]{this, Integer.valueOf(digitType)});
        } else if (this.redDot == null) {
            return;
        } else {
            int textType = this.redDot.getType();
            // The cast requires the dot's parent to be a FrameLayout. The margins are edited in
            // place on the existing params object.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) this.redDot.getLayoutParams();
            if (textType == 0) {
                frameLayoutParams.leftMargin = ToastUtils.dp2px(getContext(), 15.0f);
                frameLayoutParams.topMargin = ToastUtils.dp2px(getContext(), 5.0f);
            } else if (textType == 1) {
                if (digitType == 1) {
                    frameLayoutParams.leftMargin = ToastUtils.dp2px(getContext(), 9.0f);
                } else if (digitType == 2) {
                    frameLayoutParams.leftMargin = ToastUtils.dp2px(getContext(), 11.0f);
                } else {
                    frameLayoutParams.leftMargin = ToastUtils.dp2px(getContext(), 12.0f);
                }
                frameLayoutParams.topMargin = ToastUtils.dp2px(getContext(), 2.0f);
            } else if (textType == 3) {
                frameLayoutParams.leftMargin = ToastUtils.dp2px(getContext(), 10.0f);
                frameLayoutParams.topMargin = ToastUtils.dp2px(getContext(), 2.0f);
            } else if (textType == 2) {
                frameLayoutParams.leftMargin = ToastUtils.dp2px(getContext(), 10.0f);
                frameLayoutParams.topMargin = ToastUtils.dp2px(getContext(), 2.0f);
            }
        }
    }

    public void setApps(List<IHomeTabApp> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1874760240")) {
            change.ipc$dispatch("-1874760240", new Object[]{this, list});
        } else if (CollectionUtils4.isEmpty(list)) {
            return;
        } else {
            // Cleared first, so models of apps that are no longer listed do not survive. Listed
            // apps without a model get no entry at all.
            this.notificationModels.clear();
            List<IHomeTabApp> moreAppList = new ArrayList<IHomeTabApp>();
            for (IHomeTabApp app : list) {
                // Only apps with seat type "more" are kept. For example, from apps with seat types
                // tab, more and more, two are kept.
                if (app != null && "more".equals(app.getSeatType())) {
                    moreAppList.add(app);
                    if (app.getNotificationModel() != null) {
                        this.notificationModels.put(app.getAppId(), app.getNotificationModel());
                    }
                }
            }
            this.moreApps = moreAppList;
            updateFromNotifications();
        }
    }

    public final void updateFromNotifications() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1092208992")) {
            change.ipc$dispatch("1092208992", new Object[]{this});
        } else {
            // The values are copied into a list before selection. If selectNotification returns
            // null, updateRedDot hides the dot.
            updateRedDot(HomeLayoutConfig.selectNotification(new ArrayList<TabAppNotificationModel>(this.notificationModels.values())), "consumer");
        }
    }

    public void updateRedDot(TabAppNotificationModel model, String from) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-492606663")) {
            change.ipc$dispatch("-492606663", new Object[]{this, model, from});
            return;
        }
        // Logged before the redDot check, so calls made before inflation still appear in the log.
        Logger4.log("general", "HomeAppButton", "[appButton] " + from + ": " + HomeLayoutConfig.toLogString(new ModelFormatter(), model));
        if (this.redDot == null) {
            return;
        }
        int digitType = 0;
        // With no model, the dot is hidden and the margin update is skipped.
        if (model == null) {
            this.redDot.setVisibility(View.GONE);
            return;
        }
        this.redDot.setVisibility(View.VISIBLE);
        if (TabAppNotificationModel.TYPE.NEW.equals(model.c)) {
            this.redDot.setTextType(3);
            digitType = 3;
        } else if (TabAppNotificationModel.TYPE.NUM == model.c) {
            this.redDot.setTextType(1);
            int num = model.a;
            // A count of zero or less clears the text and hides the dot, but the margins are still
            // adjusted below.
            if (num <= 0) {
                this.redDot.setText("");
                this.redDot.setVisibility(View.GONE);
                digitType = 0;
            } else {
                // Digit buckets: 7 gives 1, 42 gives 2, and 150 gives 3.
                if (num < 10) {
                    digitType = 1;
                } else if (num < 100) {
                    digitType = 2;
                } else {
                    digitType = 3;
                }
                this.redDot.setText(String.valueOf(num));
            }
        } else if (TabAppNotificationModel.TYPE.DOT == model.c) {
            this.redDot.setTextType(0);
            digitType = 0;
        } else {
            this.redDot.setVisibility(View.GONE);
            digitType = 0;
        }
        if (this.dotOnly) {
            this.redDot.setTextType(0);
        }
        adjustRedDotMargin(digitType);
    }

    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "224671586")) {
            change.ipc$dispatch("224671586", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Subscribes a consumer for each app in moreApps as it stands now; apps set later are not
        // subscribed until the next attach.
        for (final IHomeTabApp app : this.moreApps) {
            if (app != null) {
                Consumer<TabAppNotificationModel> consumer = new Consumer<TabAppNotificationModel>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(TabAppNotificationModel model) {
                        IpChange change1 = $ipChange;
                        if (AndroidInstantRuntime.support(change1, "458929358")) {
                            change1.ipc$dispatch("458929358", new Object[]{this, model});
                        } else if (model == null) {
                            FernMoreAppButton.getNotificationModels(FernMoreAppButton.this).remove(app.getAppId());
                            FernMoreAppButton.refreshBadge(FernMoreAppButton.this);
                        } else {
                            FernMoreAppButton.getNotificationModels(FernMoreAppButton.this).put(app.getAppId(), model);
                            FernMoreAppButton.refreshBadge(FernMoreAppButton.this);
                        }
                    }
                };
                // Recorded in the map before registering, so detach can find this exact consumer.
                this.listeners.put(app, consumer);
                app.registerNotificationListener(consumer);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "251477509")) {
            change.ipc$dispatch("251477509", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        // Unregisters each app with the consumer recorded at attach, then clears the map so the
        // next attach starts fresh.
        for (IHomeTabApp app : this.listeners.keySet()) {
            if (app != null) {
                app.unregisterNotificationListener(this.listeners.get(app));
            }
        }
        this.listeners.clear();
    }

    @Override
    public void onFinishInflate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2108369957")) {
            change.ipc$dispatch("2108369957", new Object[]{this});
            return;
        }
        super.onFinishInflate();
        // Both views are looked up by id among the inflated children. If they are missing, they
        // stay null and the dot and title updates are skipped.
        this.redDot = (DtRedView) findViewById(R.id.app_item_dot);
        this.titleView = (TextView) findViewById(R.id.app_item_title);
    }

    @Override
    public void setSelected(boolean selected) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "101345175")) {
            change.ipc$dispatch("101345175", new Object[]{this, Boolean.valueOf(selected)});
        } else if (this.titleView == null) {
            super.setSelected(selected);
            return;
        } else {
            super.setSelected(selected);
            if (selected) {
                // Selected titles take the shared highlight color from FernHomeBottomTabButton;
                // unselected titles take the level2 base color resource.
                this.titleView.setTextColor(FernHomeBottomTabButton.getDefaultHighlightIconColor());
            } else {
                this.titleView.setTextColor(ResourceUtils.getColor(getContext(), R.color.ui_common_level2_base_color));
            }
        }
    }

    /**
     * Static accessor the anonymous consumer uses to reach this button's model map.
     */
    public static Map getNotificationModels(FernMoreAppButton fernMoreAppButton) {
        return fernMoreAppButton.notificationModels;
    }

    /**
     * Static hook the anonymous consumer calls to recompute the badge on this button.
     */
    public static void refreshBadge(FernMoreAppButton fernMoreAppButton) {
        fernMoreAppButton.updateFromNotifications();
    }
}
