package com.alibaba.android.dingtalk.openapi.user.extensionpoint;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalk.openapi.user.model.SettingMenuObject;

/**
 * An extension point's entry on a settings page: what it shows, whether it shows and can be
 * used, and its tap (it is its row's click listener). The page hands it its context first.
 */
public abstract class EpSettingMenu implements View.OnClickListener {
    /** The page an entry is on. */
    public interface SettingContext {
        Activity getActivity();

        void refreshUnread();
    }

    public SettingContext settingContext;

    /** Hands the entry the page it is on. */
    public void d(SettingContext context) {
        this.settingContext = context;
    }

    public abstract SettingMenuObject getMenuObject();

    public boolean isVisible() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }
}
