package com.alibaba.android.user.contact.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.UserSubDomain;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import unnamed.AppContextHolder2;
import unnamed.PageNavigator;
import unnamed.PreferenceStore;

/**
 * The user's organisations (memberships, permissions) and the app language the user chose. The
 * languages offered are those the app's resources come in; the chosen one is kept as
 * "language_COUNTRY", empty when the app follows the system.
 */
public final class OrgPermissionUtils {
    private static final String PREF_APP_LOCALE = "pref_key_app_locale";

    private OrgPermissionUtils() {
    }

    /** The membership of the profile's user in the organisation, or null. */
    /** The page of the friend requests the user has got, on the side (work or personal) given. */
    public static boolean openNewFriendPage(Activity activity, String from, UserSubDomain subDomain) {
        Bundle extras = new Bundle();
        extras.putString("from", from);
        extras.putString("userSubDomain", subDomain == null ? null : subDomain.getType());
        return PageNavigator.openUrl(activity, PageNavigator.PAGE_BASE + "new_friend", extras);
    }

    public static OrgEmployeeExtensionObject findOrgEmployee(UserProfileExtensionObject profile, long orgId) {
        if (profile == null || profile.orgEmployees == null) {
            return null;
        }
        for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
            if (employee != null && employee.orgId == orgId) {
                return employee;
            }
        }
        return null;
    }

    public static OrgEmployeeExtensionObject getOrgEmployee(UserProfileExtensionObject profile, long orgId) {
        return findOrgEmployee(profile, orgId);
    }

    /** The signed-in user's membership in the organisation, or null (or for another user). */
    public static OrgEmployeeExtensionObject getOrgEmployeeExtension(long uid, long orgId) {
        UserProfileExtensionObject profile = UserEngineInterface.getInstance().getUserProfile();
        if (profile == null || profile.uid != uid) {
            return null;
        }
        return findOrgEmployee(profile, orgId);
    }

    /** Whether the user manages the organisation; no organisation grants it in this build. */
    public static boolean isOrgManager(long orgId) {
        return false;
    }

    /** Why the user may not leave the organisation; null when nothing stops it. */
    public static String getQuitOrgDeniedReason(Object org) {
        return null;
    }

    /** The chosen app language, "language_COUNTRY"; empty when the app follows the system. */
    public static String getCurrentLanguage() {
        return PreferenceStore.getString(PREF_APP_LOCALE, "");
    }

    public static String currentLocale() {
        return getCurrentLanguage();
    }

    public static String q() {
        return getCurrentLanguage();
    }

    /** Chooses the app language ("language_COUNTRY", empty for the system's) and applies it. */
    public static void J0(Activity activity, String locale) {
        PreferenceStore.putString(PREF_APP_LOCALE, locale == null ? "" : locale);
        Locale chosen = TextUtils.isEmpty(locale) ? Resources.getSystem().getConfiguration().getLocales().get(0)
                : toLocale(locale);
        Locale.setDefault(chosen);
        Context context = activity != null ? activity : AppContextHolder2.getInstance().getContext();
        if (context != null) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(chosen);
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
    }

    private static Locale toLocale(String key) {
        String[] parts = key.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /**
     * The languages offered, as a JSON object from "language_COUNTRY" to the language's own name:
     * the locales the app's resources come in.
     */
    public static String getLanguageConfig() {
        JSONObject map = new JSONObject();
        Context context = AppContextHolder2.getInstance().getContext();
        if (context == null) {
            return map.toString();
        }
        try {
            for (String tag : context.getAssets().getLocales()) {
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                Locale locale = Locale.forLanguageTag(tag);
                String key = TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                        : locale.getLanguage() + "_" + locale.getCountry();
                map.put(key, locale.getDisplayName(locale));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return map.toString();
    }

    public static String r() {
        return getLanguageConfig();
    }

    public static String localeMapResId() {
        return getLanguageConfig();
    }

    public static String getLanguageMap() {
        return getLanguageConfig();
    }
}
