/*
 * Gives every member of the main module's interface a fallback answer, so callers get a usable
 * result even when no module implementation is registered with the interface manager. Callers
 * reach it through getInstance or getInterfaceImpl, which ask the manager for the same class.
 * Config getters hand back the default the caller passed, flags answer false, the class, url and
 * drawer getters answer null, and the uid answers 0. Navigation and open calls do nothing. Only
 * the password-management getter reaches a real object.
 */
package com.alibaba.dingtalk.launcherbase;

import com.alibaba.dingtalk.launcherbase.home.IHomeDrawerProvider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class MainModuleInterface extends BaseInterface {

    /**
     * Returns what the interface manager holds for this class; getInterfaceImpl below asks for the
     * very same class, so the two give the same result.
     */
    public static MainModuleInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(MainModuleInterface.class);
    }

    public static MainModuleInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(MainModuleInterface.class);
    }

    /**
     * Returns its third argument untouched, whatever the first two are: M(a, b, true) is true.
     */
    public boolean M(String key, String text1, boolean defaultValue) {
        return defaultValue;
    }

    /**
     * Returns value as given and ignores the other two arguments, so O(a, b, null) yields null.
     */
    public String O(String text, String text1, String value) {
        return value;
    }

    public void R0(Activity activity, Bundle bundle) {
    }

    public void W0(Activity activity, Uri uri, Object arg) {
    }

    /**
     * Like the other config readers here, answers the caller's default: getBooleanConfig(k, t,
     * false) is false, and no stored value is read.
     */
    public boolean getBooleanConfig(String key, String text1, boolean defaultValue) {
        return defaultValue;
    }

    public boolean getConfigBoolean(String key, String text1, boolean defaultValue) {
        return defaultValue;
    }

    public boolean getConfigSwitch(String key, String text1, boolean defaultValue) {
        return defaultValue;
    }

    /**
     * Returns value unchanged, so a null default comes back as null and callers must check it.
     */
    public String getConfigValue(String key, String text1, String value) {
        return value;
    }

    /** The skin the app wears now, or null for its own look. */
    public com.alibaba.android.dingtalkbase.skin.SkinItem getCurrentSkin() {
        return null;
    }

    /**
     * Always 0 here, so callers that key caches or stores by uid would all share one key.
     */
    public long getCurrentUid() {
        return 0;
    }

    /**
     * Null here; a caller that builds an Intent from this class must check for null first.
     */
    public Class<?> getHomeActivityClass() {
        return null;
    }

    /** The IHomeDrawerProvider (typed Object until the part that owns that type narrows it). */
    public IHomeDrawerProvider getHomeDrawerProvider() {
        return null;
    }

    public Class<?> getMainActivityClass() {
        return null;
    }

    public String getMainPageUrl() {
        return null;
    }

    /**
     * param2 is ignored and the result is always defaultValue.
     */
    public boolean getOrgBoolean(String key, String text1, Object param2, boolean defaultValue) {
        return defaultValue;
    }

    /** The PwdManageInterface (typed Object until the part that owns that type narrows it). */
    public com.alibaba.android.dingtalk.userbase.PwdManageInterface getPwdManageInterface() {
        // This is the one member with a real result: it delegates to PwdManageInterface's own
        // getInstance instead of returning a default.
        return com.alibaba.android.dingtalk.userbase.PwdManageInterface.getInstance();
    }

    public boolean getSwitch(String value, String text1, boolean defaultValue) {
        return defaultValue;
    }

    /**
     * This flag and each is-flag below answer false, so any feature gated on them stays off.
     */
    public boolean isBottomSafeAreaEnabled() {
        return false;
    }

    public boolean isConfHomeEnabled() {
        return false;
    }

    public boolean isCustomThemeEnabled() {
        return false;
    }

    public boolean isEmbeddedMode() {
        return false;
    }

    public boolean isFloatingTabBarEnabled() {
        return false;
    }

    public boolean isImmersiveMode() {
        return false;
    }

    public boolean isInternalVersion() {
        return false;
    }

    public boolean isMyHomeEntryRestricted() {
        return false;
    }

    public boolean isPreloadDisabled() {
        return false;
    }

    public boolean isSwitchOn() {
        return false;
    }

    public boolean isTransparentContactBackground() {
        return false;
    }

    public boolean isTransparentHeader() {
        return false;
    }

    public boolean isTransparentTheme() {
        return false;
    }

    /**
     * The navigation, open and show calls below are no-ops: nothing starts and nothing is handed
     * back to the caller.
     */
    public void navToHome(Object param0, Object arg) {
    }

    public void navToUri(Activity activity, Uri uri, Object arg) {
    }

    public void navigate(Activity activity, Uri uri, Object arg) {
    }

    public void onGlobalSkinUpdated(Object skinItem) {
    }

    public void openConversationSettings(Object param0, Object currentConversation) {
    }

    public void openFileDownload(Activity activity, Object fileDownloadParam) {
    }

    public void openFilePicker(Context context, Object packageName, Object filePickerTag, int i) {
    }

    public void openImagePreview(Activity activity, Object fetcher, Object message, boolean flag3, Bundle bundle) {
    }

    public void openShareUrl(Object param0, Object param1, Object arg) {
    }

    public void openUri(Activity activity, Uri uri, Object intent) {
    }

    public void openUrl(Activity activity, Bundle bundle) {
    }

    /**
     * The openUrl overloads differ only in how the target arrives (Bundle, Uri or String), and
     * each does nothing here.
     */
    public void openUrl(Activity activity, Uri uri, Object arg) {
    }

    /** Opens the page of an address. */
    public void openUrl(Activity activity, String url, Object arg) {
    }

    public void showImagePreview(Activity activity, Object fetcher, Object message, boolean flag3, Bundle bundle) {
    }

    public void showPhotoBrowser(Activity activity, Object startBundle, boolean flag2, boolean flag3, Object objects, Object curObject) {
    }

    /**
     * The count is dropped, so no badge changes.
     */
    public void updateUnreadCount(Activity activity, int i, Object unReadCount, Object arg) {
    }

    public boolean useArgumentBottomHeight() {
        return false;
    }
//MEMBERS

    /** Opens the detail page of a file of a message; with no module implementation, nothing opens. */
    public void openFileDetail(android.app.Activity activity, long msgId, String fileType, String fileName, String fileSize,
                               String url, String extension, String orgId) {
    }
}
