package com.alibaba.android.teleconf.mozi.dialog;

import android.content.Context;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.R;
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;

import unnamed.TeleLogger;

/**
 * Asks how to join a conference the user is in on another device: as a companion device (true:
 * muted, no camera) or as a normal member (false). Closing it answers nothing.
 */
public final class MultiClientJoinDialog {
    private MultiClientJoinDialog() {
    }

    public static void show(Context context, String licenseMap, String confId, int memberCount,
                            final DDCallback<Boolean> callback, String creator) {
        if (context == null) {
            return;
        }
        TeleLogger.log("MultiClientJoinDialog", "show conf=" + confId + " members=" + memberCount);
        new TeleCommonAlertDialog.Builder(context, 0)
                .setTitle(R.string.dt_conf_multi_client_join_title)
                .setMessage(R.string.dt_conf_multi_client_join_message)
                .setPositiveButton(R.string.dt_conf_multi_client_join_companion, (dialog, which) -> {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                })
                .setNegativeButton(R.string.dt_conf_multi_client_join_normal, (dialog, which) -> {
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                })
                .show();
    }
}
