package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.rimet.realm.model.RealmAppModel;
import com.alibaba.dingtalk.launcherbase.home.TabAppNotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's layout settings (remote config under the "home" module, each with the default
 * the screen has without config) and its rules for tab apps and their badges.
 */
public final class HomeLayoutConfig {
    private static final String MODULE = "home";

    private HomeLayoutConfig() {
    }

    private static boolean config(String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBooleanConfig(MODULE, key, defaultValue, false);
    }

    /** Five seats in the tab bar instead of four. */
    public static boolean isFiveSeatTabEnabled() {
        return config("enable_five_seat_tab_android", false);
    }

    /** The more sheet groups its apps by their own container groups. */
    public static boolean isCustomGroupEnabled() {
        return config("enable_more_custom_group_android", false);
    }

    /** The "mine" seat keeps the media icons of its style. */
    public static boolean isMineTabStyleEnabled() {
        return config("enable_mine_tab_style_android", false);
    }

    public static long getCurrentRealmId() {
        return RealmInterface.getInstance().getCurrentRealmId();
    }

    /** A realm set up for cooperation between organisations (realm feature "cooperate"). */
    public static boolean isCooperateRealm(long realmId) {
        return realmId > 0 && RealmInterface.getInstance().isFeatureEnabled("cooperate", false);
    }

    /** The seat id of a realm app, or of the container of its sub tabs. */
    public static String buildAppId(String appId, boolean container) {
        return "realm_" + appId + "_" + (container ? "container" : appId);
    }

    /** A mini-app address. */
    public static boolean isEappUrl(String url) {
        return url != null && url.startsWith("eapp://");
    }

    /** A realm app whose page is a web page. */
    public static boolean isWebApp(RealmAppModel app) {
        if (app == null || TextUtils.isEmpty(app.actionUri)) {
            return false;
        }
        String scheme = Uri.parse(app.actionUri).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** A realm app that opens inside the home screen: a web page or a mini-app. */
    public static boolean isInnerApp(RealmAppModel app) {
        return app != null && (isWebApp(app) || isEappUrl(app.actionUri));
    }

    /** The organisations of the user other than the current one. */
    public static List<Long> getOtherOrgIds() {
        List<Long> others = new ArrayList<>();
        List<Long> all = ContactInterface.getInstance().getCurrentUserOrgSelectIdList();
        long current = ContactInterface.getInstance().getCurrentOrgId();
        if (all != null) {
            for (Long orgId : all) {
                if (orgId != null && orgId != current) {
                    others.add(orgId);
                }
            }
        }
        return others;
    }

    public static String getTabIcon(TabButtonStyle style) {
        return style == null ? null : style.icon;
    }

    public static String getOpenedTabIcon(TabButtonStyle style) {
        if (style == null) {
            return null;
        }
        return TextUtils.isEmpty(style.selectedIcon) ? style.icon : style.selectedIcon;
    }

    /** The glyph shown while a style's picture is not there. */
    public static String getPlaceholderIcon(TabButtonStyle style) {
        return getTabIcon(style);
    }

    /** The badge to show for several apps: a count before "new" before a dot; null for none. */
    public static TabAppNotificationModel selectNotification(List<TabAppNotificationModel> models) {
        TabAppNotificationModel best = null;
        for (TabAppNotificationModel model : models) {
            if (model == null || model.c == null || (model.c == TabAppNotificationModel.TYPE.NUM && model.a <= 0)) {
                continue;
            }
            if (best == null || rank(model) > rank(best)) {
                best = model;
            }
        }
        return best;
    }

    /** One badge for several apps: the sum of their counts, else "new", else a dot; null for none. */
    public static TabAppNotificationModel mergeNotificationModels(List<TabAppNotificationModel> models) {
        int count = 0;
        TabAppNotificationModel best = null;
        for (TabAppNotificationModel model : models) {
            if (model == null || model.c == null) {
                continue;
            }
            if (model.c == TabAppNotificationModel.TYPE.NUM) {
                count += Math.max(0, model.a);
            } else if (best == null || rank(model) > rank(best)) {
                best = model;
            }
        }
        if (count > 0) {
            return new TabAppNotificationModel(TabAppNotificationModel.TYPE.NUM, count);
        }
        return best;
    }

    private static int rank(TabAppNotificationModel model) {
        return model.c == TabAppNotificationModel.TYPE.NUM ? 3 : model.c == TabAppNotificationModel.TYPE.NEW ? 2 : 1;
    }

    public static String toLogString(ModelFormatter formatter, TabAppNotificationModel model) {
        return formatter.format(model);
    }
}
