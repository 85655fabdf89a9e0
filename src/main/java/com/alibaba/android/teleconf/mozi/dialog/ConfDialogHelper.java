package com.alibaba.android.teleconf.mozi.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.android.mozisdk.utils.DDCallback;

import unnamed.ApiError;
import unnamed.R;

/**
 * The dialogs asked before joining a conference that the user is in on another device. Closing one
 * without a choice closes its host page.
 */
public final class ConfDialogHelper {
    private ConfDialogHelper() {
    }

    /**
     * Asks whether to join on this device as well (true) or to move the meeting here (false).
     */
    public static void showMultiClientDialog(final Activity activity, String licenseMap, String confId, int multiClientCount,
            final DDCallback<Boolean> callback, String callerId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.conf_multi_client_message, multiClientCount))
                .setPositiveButton(R.string.conf_multi_client_join_also, (dialog, which) -> callback.onSuccess(true))
                .setNegativeButton(R.string.conf_multi_client_move_here, (dialog, which) -> callback.onSuccess(false))
                .setOnCancelListener(dialog -> {
                    callback.onFail(new ApiError("cancel", null));
                    activity.finish();
                })
                .show();
    }

    /**
     * Tells that the meeting goes on from the vendor's device (without a vendor: from another
     * device, in a meeting that allows one) and runs continueJoin to join here.
     */
    public static void showContinuityVendorDialog(final Activity activity, String extInfo, String continuityVendor,
            final Runnable continueJoin) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(android.text.TextUtils.isEmpty(continuityVendor)
                        ? activity.getString(R.string.conf_single_client_message)
                        : activity.getString(R.string.conf_continuity_vendor_message, continuityVendor))
                .setPositiveButton(R.string.conf_continuity_vendor_join, (dialog, which) -> continueJoin.run())
                .setOnCancelListener(dialog -> activity.finish())
                .show();
    }
}
