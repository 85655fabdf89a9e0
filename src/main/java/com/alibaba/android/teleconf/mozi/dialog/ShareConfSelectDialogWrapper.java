package com.alibaba.android.teleconf.mozi.dialog;

import android.app.Activity;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import unnamed.ShareConfRequest;
import unnamed.ShareConfSelection;

/**
 * Shows the share sheet of a conference through the sheet registered under its key; without one,
 * the share fails.
 */
public final class ShareConfSelectDialogWrapper {
    public static final String PLUGIN_KEY = "dt_tele_share_conf_confirm_dialog_v3";

    /** A share sheet: for a running conference, or for a request whose choice is answered. */
    public interface IShareConfDialog {
        void show(Activity activity, IConfSession session);

        void show(Activity activity, ShareConfRequest shareInfo, Callback<ShareConfSelection> callback);
    }

    private ShareConfSelectDialogWrapper() {
    }

    public static void show(Activity activity, ShareConfRequest request, Callback<ShareConfSelection> callback) {
        IShareConfDialog dialog = PluginRegistry.getInstance().getPlugin(PLUGIN_KEY, IShareConfDialog.class);
        if (dialog == null) {
            CallbackUtils.onException(callback, "404", "no share sheet");
            return;
        }
        dialog.show(activity, request, callback);
    }
}
