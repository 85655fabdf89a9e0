/*
 * Builds and shows alert dialogs for the chat screens: a notice that a conversation can no longer
 * be used, a notice that a group QR code has expired, and a plain message dialog driven by a
 * parameter object. Each method shows nothing for a null or finishing activity. Buttons only close
 * their dialog, except the conversation notice's, which can also close the page.
 */
package com.alibaba.android.dingtalkim.utils;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.im.Conversation;

/**
 * 消息模块的提示对话框
 */
public class IMDialogUtils {

    /**
     * 会话不可用（已被移出、已解散、查不到……）时的提示。
     *
     * @param finishOnConfirm 点“我知道了”后关闭页面
     * @param cancelable      可否点返回键或框外关闭；不可关闭时只能点按钮
     */
    public static void showKickoffDialog(final Activity activity, Conversation conversation, CharSequence message,
            final boolean finishOnConfirm, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setCancelableCompat(cancelable);
        // The dialog is dismissed before the activity finishes; with finishOnConfirm false the
        // page stays open.
        builder.setPositiveButton(R.string.dt_common_i_know, (dialog, which) -> {
            dialog.dismiss();
            if (finishOnConfirm) {
                activity.finish();
            }
        });
        builder.show();
    }

    /**
     * 扫码加群时二维码已失效的提示
     */
    /** Shows a plain message dialog as the params ask. */
    public static void showDialog(unnamed.DialogParams params) {
        if (params == null || params.activity == null || params.activity.isFinishing()) {
            return;
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(params.activity)
                .setMessage(params.messageRes)
                .setCancelable(params.cancelable);
        // Each button is added only when its flag is set, and neither gets a listener, so either
        // one only closes the dialog.
        if (params.showCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        if (params.showOk) {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }

    public static void showGroupQrcodeInvalidDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
        builder.setMessage(R.string.im_group_qrcode_invalid);
        builder.setPositiveButton(R.string.dt_common_i_know, null);
        builder.show();
    }
}
