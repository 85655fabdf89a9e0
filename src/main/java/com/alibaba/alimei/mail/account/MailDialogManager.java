package com.alibaba.alimei.mail.account;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.rimet.R;

import unnamed.ToastUtils;

/**
 * The dialogs of the mail pages: confirmations, a progress dialog, and the notices of failed
 * mentions and of conversations without mail addresses. The notices can be turned off (while a
 * mail list is being opened); confirmations and progress always show.
 */
public class MailDialogManager {

    private static final MailDialogManager INSTANCE = new MailDialogManager();

    private boolean dialogEnabled = true;

    public static MailDialogManager getInstance() {
        return INSTANCE;
    }

    public void setDialogEnabled(boolean enabled) {
        this.dialogEnabled = enabled;
    }

    /**
     * Asks to confirm: the buttons call their listener (with no view) and close the dialog. Null
     * when the activity is gone.
     */
    public DDAppCompatAlertDialog.Builder showConfirmDialog(Activity activity, String title, String message, String positiveText,
            String negativeText, View.OnClickListener positive, View.OnClickListener negative) {
        if (!ToastUtils.isActivityAlive(activity)) {
            return null;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, (dialog, which) -> {
            if (positive != null) {
                positive.onClick(null);
            }
        });
        builder.setNegativeButton(negativeText, (dialog, which) -> {
            if (negative != null) {
                negative.onClick(null);
            }
        });
        builder.show();
        return builder;
    }

    /** A progress dialog with the message, shown at once. */
    public DDProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable) {
        DDProgressDialog dialog = DDProgressDialog.show(context, title, message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** Some people picked to mention have no mail address: the reason, and a retry. */
    public static void showAtConvertFailDialog(Activity activity, Object reason, View.OnClickListener retry) {
        if (!INSTANCE.dialogEnabled || !ToastUtils.isActivityAlive(activity)) {
            return;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
        builder.setMessage(String.valueOf(reason));
        builder.setPositiveButton(R.string.alm_cmail_mail_retry, (dialog, which) -> {
            if (retry != null) {
                retry.onClick(null);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    public static void showAtErrorDialog(Activity activity, String message) {
        showNotice(activity, message);
    }

    /** None of the conversation's members has a mail address to send to. */
    public static void showReceiverEmptyDialog(Activity activity) {
        if (activity != null) {
            showNotice(activity, activity.getString(R.string.cmail_dialog_no_receiver));
        }
    }

    private static void showNotice(Activity activity, String message) {
        if (!INSTANCE.dialogEnabled || !ToastUtils.isActivityAlive(activity)) {
            return;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
