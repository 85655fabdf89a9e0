package com.alibaba.android.dingtalkim.menu.extensionpoint;

import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkim.views.menu.MenuOnPreClickListener;
import com.alibaba.wukong.im.Message;

import unnamed.Logger;

/**
 * A menu's pre-click listener as the menu holds it: a listener that fails leaves the click to the
 * menu.
 */
public class PreClickListenerWrapper implements MenuOnPreClickListener {
    private final MenuOnPreClickListener listener;

    public PreClickListenerWrapper(MenuOnPreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onPreClick(Message message, MenuObject menuObject) {
        try {
            return listener != null && listener.onPreClick(message, menuObject);
        } catch (RuntimeException e) {
            Logger.e("PreClickListenerWrapper", "pre click failed: " + e);
            return false;
        }
    }
}
