package com.alibaba.android.rimet.biz.enterprise.service;

/**
 * Loads the organisation's own theme when the app starts. The themes come from the server, and no
 * theme service is in this build, so loading leaves the default theme in place.
 */
public final class CustomThemeLoadManager {
    private static final CustomThemeLoadManager INSTANCE = new CustomThemeLoadManager();

    private CustomThemeLoadManager() {
    }

    public static CustomThemeLoadManager getInstance() {
        return INSTANCE;
    }

    public void loadTheme() {
    }
}
