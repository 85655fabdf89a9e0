/*
 * Tab button for the more seat, showing one merged badge for all apps whose seat type is "more".
 * setApps filters the list and seeds notificationModels from each kept app's current model. While
 * the button is attached, each kept app has a listener that updates its entry and calls
 * refreshBadges, which merges every entry into one model for this button. Listeners are registered
 * in onAttachedToWindow and removed in onDetachedFromWindow; notificationListeners records which
 * listener belongs to which app, so exactly that one is unregistered.
 */
package com.alibaba.android.rimet.tab.widgetv2.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.dingtalk.dingtalkframework.api.promise.function.Consumer;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.dingtalk.launcherbase.home.TabAppNotificationModel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CollectionUtils4;
import unnamed.HomeLayoutConfig;
import unnamed.ResourceUtils;

public class MoreAppButton extends TabSeatAppButton {
    private static transient IpChange $ipChange;
    public List<IHomeTabApp> moreApps = new ArrayList<>();
    /**
     * A ConcurrentHashMap, so it can be read and written from several threads without outside
     * locking; it rejects null values, which is why a null model is removed rather than stored.
     */
    public final Map<String, TabAppNotificationModel> notificationModels = new ConcurrentHashMap<>();
    /**
     * Keyed by the app object, so the same instance that registered a listener is the one that
     * unregisters it.
     */
    public final Map<IHomeTabApp, Consumer<TabAppNotificationModel>> notificationListeners = new HashMap<>();

    public MoreAppButton(Context context) {
        this(context, null);
    }

    public MoreAppButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreAppButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setIcons(ResourceUtils.getString(com.taobao.tao.log.R.string.icon_more), ResourceUtils.getString(com.taobao.tao.log.R.string.icon_more));
        this.setText(com.taobao.tao.log.R.string.more);
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "987872519")) {
            ipChange.ipc$dispatch("987872519", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();

        // Listens to the apps held at attach time; setApps while attached moves the listeners.
        for (final IHomeTabApp app : moreApps) {
            if (app == null) {
                continue;
            }

            Consumer<TabAppNotificationModel> listener = new Consumer<TabAppNotificationModel>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(TabAppNotificationModel model) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1665307469")) {
                        ipChange.ipc$dispatch("-1665307469", new Object[]{this, model});
                        return;
                    }
                    // A null model clears that app's badge, so its entry is removed and no longer
                    // counts in the merge.
                    if (model == null) {
                        notificationModels.remove(app.getAppId());
                    } else {
                        notificationModels.put(app.getAppId(), model);
                    }

                    refreshBadges();
                }
            };

            this.notificationListeners.put(app, listener);
            app.registerNotificationListener(listener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-751833494")) {
            ipChange.ipc$dispatch("-751833494", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();

        // Each app is unregistered from the listener stored for it; clearing afterwards lets the
        // next attach register fresh listeners.
        for (IHomeTabApp app : notificationListeners.keySet()) {
            if (app == null) {
                continue;
            }

            app.unregisterNotificationListener(notificationListeners.get(app));
        }
        notificationListeners.clear();
    }

    public void setApps(List<IHomeTabApp> apps) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1459529547")) {
            ipChange.ipc$dispatch("1459529547", new Object[]{this, apps});
            return;
        }

        // Null or empty input keeps the current apps, badges and listeners.
        if (CollectionUtils4.isEmpty(apps)) {
            return;
        }
        // While attached, the listeners are taken off the old apps here and put on the new ones
        // below, so dropped apps add no badge and new apps' updates show.
        boolean attached = isAttachedToWindow();
        if (attached) {
            onDetachedFromWindow();
        }
        this.notificationModels.clear();
        List<IHomeTabApp> moreApps = new ArrayList<>();

        for (IHomeTabApp app : apps) {
            if (app == null) {
                continue;
            }
            // Only apps with seat type "more" are kept. For example, three apps with one "more"
            // app leave a one-entry list and at most one seeded badge.
            if ("more".equals(app.getSeatType())) {
                moreApps.add(app);
                if (app.getNotificationModel() != null) {
                    this.notificationModels.put(app.getAppId(), app.getNotificationModel());
                }
            }
        }

        // Assigned before the re-attach below, because onAttachedToWindow registers listeners on
        // this.moreApps.
        this.moreApps = moreApps;
        if (attached) {
            onAttachedToWindow();
        }
        // Runs even when detached, so the badge reflects the seeded models at once.
        this.refreshBadges();
    }

    /**
     * Copies the current values so the merge works on a snapshot, then sets the merged model as
     * this button's badge with the "consumer" tag.
     */
    public final void refreshBadges() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1375977285")) {
            ipChange.ipc$dispatch("1375977285", new Object[]{this});
            return;
        }
        ArrayList<TabAppNotificationModel> models = new ArrayList<>(this.notificationModels.values());
        TabAppNotificationModel model = HomeLayoutConfig.mergeNotificationModels(models);
        this.updateNotification(model, "consumer");
    }
}
