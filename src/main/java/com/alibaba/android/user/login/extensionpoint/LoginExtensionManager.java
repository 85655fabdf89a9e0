package com.alibaba.android.user.login.extensionpoint;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.dingtalk.extension.api.ApiCallback;
import com.alibaba.android.dingtalk.openapi.login.extensionpoint.EpLoginNode;
import com.alibaba.android.user.qrcode.LoginNodeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in extensions (exclusive sign-in of an organisation) and the login pages they work on.
 * No extension is installed, so every node passes at once and no page result is taken.
 */
public class LoginExtensionManager {
    private static final LoginExtensionManager INSTANCE = new LoginExtensionManager();

    private final List<Activity> pages = new ArrayList<>();

    public static LoginExtensionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        pages.add(activity);
    }

    public synchronized void unregister(Activity activity) {
        pages.remove(activity);
    }

    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void handleNode(EpLoginNode.NodeType type, EpLoginNode.Params params, LoginNodeCallback callback) {
        if (callback != null) {
            callback.proceed();
        }
    }

    public void execute(EpLoginNode.NodeType type, EpLoginNode.Params params, ApiCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
