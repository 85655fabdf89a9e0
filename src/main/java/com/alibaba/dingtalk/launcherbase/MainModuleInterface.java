package com.alibaba.dingtalk.launcherbase;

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

    public static MainModuleInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(MainModuleInterface.class);
    }

    public static MainModuleInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(MainModuleInterface.class);
    }

    public static MainModuleInterface I() {
        return InterfaceManager.getInstance().getInterface(MainModuleInterface.class);
    }

    public boolean M(String s, String s2, boolean b) {
        return b;
    }

    public String O(String s, String s2, String s3) {
        return s3;
    }

    public void R0(Activity activity, Bundle bundle) {
    }

    public void W0(Activity activity, Uri uri, Object o) {
    }

    public boolean getBooleanConfig(String s, String s2, boolean b) {
        return b;
    }

    public boolean getConfigBoolean(String s, String s2, boolean b) {
        return b;
    }

    public boolean getConfigSwitch(String s, String s2, boolean b) {
        return b;
    }

    public String getConfigValue(String s, String s2, String s3) {
        return s3;
    }

    public Object/*T:SkinItem*/ getCurrentSkin() {
        return null;
    }

    public long getCurrentUid() {
        return 0;
    }

    public Class<?> getHomeActivityClass() {
        return null;
    }

    public Object/*T:IHomeDrawerProvider*/ getHomeDrawerProvider() {
        return null;
    }

    public Class<?> getMainActivityClass() {
        return null;
    }

    public String getMainPageUrl() {
        return null;
    }

    public boolean getOrgBoolean(String s, String s2, Object o, boolean b) {
        return b;
    }

    public Object/*T:PwdManageInterface*/ getPwdManageInterface() {
        return null;
    }

    public boolean getSwitch(String s, String s2, boolean b) {
        return b;
    }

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

    public void navToHome(Object o, Object o2) {
    }

    public void navToUri(Activity activity, Uri uri, Object o) {
    }

    public void navigate(Activity activity, Uri uri, Object o) {
    }

    public void onGlobalSkinUpdated(Object o) {
    }

    public void openConversationSettings(Object o, Object o2) {
    }

    public void openFileDownload(Activity activity, Object o) {
    }

    public void openFilePicker(Context context, Object o, Object o2, int i) {
    }

    public void openImagePreview(Activity activity, Object o, Object o2, boolean b, Bundle bundle) {
    }

    public void openShareUrl(Object o, Object o2, Object o3) {
    }

    public void openUri(Activity activity, Uri uri, Object o) {
    }

    public void openUrl(Activity activity, Bundle bundle) {
    }

    public void openUrl(Activity activity, Uri uri, Object o) {
    }

    public void showImagePreview(Activity activity, Object o, Object o2, boolean b, Bundle bundle) {
    }

    public void showPhotoBrowser(Activity activity, Object o, boolean b, boolean b2, Object o2, Object o3) {
    }

    public void updateUnreadCount(Activity activity, int i, Object o, Object o2) {
    }

    public boolean useArgumentBottomHeight() {
        return false;
    }
//MEMBERS
}
