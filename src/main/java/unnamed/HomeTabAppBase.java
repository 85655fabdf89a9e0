package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.promise.function.Consumer;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.dingtalk.launcherbase.home.TabAppNotificationModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the apps that sit in the home screen's tab bar. What an app is (its id, title, icons,
 * seat, order, address and first badge) comes from the slots of its raw config; the app makes the
 * page that its seat shows.
 */
public abstract class HomeTabAppBase implements IHomeTabApp, RawConfigHolder {
    public RawConfig rawConfig;
    /** Extra parameters the home screen hands to the app's page, or null. */
    public String tabAdditionalParams;
    public final List<Consumer<TabAppNotificationModel>> notificationListeners = new CopyOnWriteArrayList<>();

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    private String slot(String key) {
        return RawConfigReader.getString(getRawConfig(), key, this);
    }

    public String getAppIdBySlot() {
        return slot("appId");
    }

    public String getAppType() {
        return slot("appType");
    }

    public String getTitle() {
        return slot("title");
    }

    public String getIconFont() {
        return slot("iconFont");
    }

    public String getActiveIconFont() {
        return slot("activeIconFont");
    }

    public String getIconMediaId() {
        return slot("iconMediaId");
    }

    public String getActiveIconMediaId() {
        return slot("activeIconMediaId");
    }

    public String getOpenType() {
        return slot("openType");
    }

    public String getOpenUrl() {
        return slot("openUrl");
    }

    @Override
    public String getSeatType() {
        return slot("seatType");
    }

    @Override
    public String getContainerAppId() {
        return slot("containerAppId");
    }

    @Override
    public Integer getOrder() {
        RawConfig config = getRawConfig();
        return config == null ? null : config.getInt("order", RawConfigReader.ownerOf(this));
    }

    public String getInitNotificationType() {
        return slot("initNotificationType");
    }

    public Integer getInitNotificationNum() {
        RawConfig config = getRawConfig();
        return config == null ? null : config.getInt("initNotificationNum", RawConfigReader.ownerOf(this));
    }

    public String getBadgeSlotKey() {
        return slot("badgeSlotKey");
    }

    public String getCacheStrategy() {
        return slot("cacheStrategy");
    }

    public String getCondition() {
        return slot("condition");
    }

    public String getIconText() {
        return slot("iconText");
    }

    public String getInitNotificationImage() {
        return slot("initNotificationImage");
    }

    public String getInitNotificationText() {
        return slot("initNotificationText");
    }

    public String getMarkerTitle() {
        return slot("markerTitle");
    }

    public Integer getSelectedStyle() {
        RawConfig config = getRawConfig();
        return config == null ? null : config.getInt("selectedStyle", RawConfigReader.ownerOf(this));
    }

    public Integer getUnSelectedStyle() {
        RawConfig config = getRawConfig();
        return config == null ? null : config.getInt("unSelectedStyle", RawConfigReader.ownerOf(this));
    }

    public List<IHomeTabApp> getSubApps() {
        return RawConfigReader.getList(getRawConfig(), "subApps", this, "", IHomeTabApp.class);
    }

    public Boolean isEditable() {
        RawConfig config = getRawConfig();
        return config == null ? null : config.getBoolean("editable", RawConfigReader.ownerOf(this));
    }

    public Boolean isSeatTypeFixed() {
        RawConfig config = getRawConfig();
        return config == null ? null : config.getBoolean("seatTypeFixed", RawConfigReader.ownerOf(this));
    }

    @Override
    public String getAppId() {
        return getAppIdBySlot();
    }

    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public TabButtonStyle getTabButtonStyle() {
        return new TabButtonStyle(getTitle(), getIconFont(), getActiveIconFont(), getIconMediaId(), getActiveIconMediaId());
    }

    /** The first badge of the app from its config ("dot", "num" with a count, or "new"); null for none. */
    @Override
    public TabAppNotificationModel getNotificationModel() {
        String type = getInitNotificationType();
        if ("dot".equals(type)) {
            return new TabAppNotificationModel(TabAppNotificationModel.TYPE.DOT, 0);
        } else if ("new".equals(type)) {
            return new TabAppNotificationModel(TabAppNotificationModel.TYPE.NEW, 0);
        } else if ("num".equals(type)) {
            Integer num = getInitNotificationNum();
            return num == null || num <= 0 ? null : new TabAppNotificationModel(TabAppNotificationModel.TYPE.NUM, num);
        }
        return null;
    }

    @Override
    public void registerNotificationListener(Consumer<TabAppNotificationModel> listener) {
        if (listener != null && !notificationListeners.contains(listener)) {
            notificationListeners.add(listener);
        }
    }

    @Override
    public void unregisterNotificationListener(Consumer<TabAppNotificationModel> listener) {
        notificationListeners.remove(listener);
    }

    /** An app needs an id to have a seat. */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getAppId());
    }

    /** The address of the app's page with the tab parameters added. */
    public String getUrlWithTabParams() {
        return getOpenUrl();
    }

    /** Told once tab parameters were added to the app's address. */
    public void onTabParamsAppended() {
        Logger.info(getTAG(), "tab params appended");
    }

    /** The address that opens the given page inside the home screen's tab. */
    public String buildInnerUrl(String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("dd_open_inner", "true").build().toString();
    }

    /** The page of the app, for the given address and argument; null when the app has no page of its own. */
    public Fragment createFragment(String url, Object arg) {
        return null;
    }

    public String getTAG() {
        return getClass().getSimpleName() + ": " + getAppId();
    }
}
