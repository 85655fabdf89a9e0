package com.alibaba.android.rimet.biz.update;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;

import unnamed.ToastUtils;

/**
 * One update check started from a page: it is told the check's answer, closes the progress dialog
 * it was handed and tells the user. Once released, an answer that comes late is ignored.
 */
public class UpdateCheckTask {
    private Activity activity;
    private final int checkType;
    private DDProgressDialog progressDialog;

    public UpdateCheckTask(Activity activity, int checkType) {
        this.activity = activity;
        this.checkType = checkType;
    }

    /** Hands the task the dialog that shows the check running. */
    public void setProgressDialog(DDProgressDialog dialog) {
        this.progressDialog = dialog;
    }

    /** Releases the task: its dialog closes and no answer reaches the page any more. */
    public void release() {
        dismiss();
        activity = null;
    }

    /** The check's answer that the installed version is the newest. */
    void onNoNewerVersion() {
        if (activity == null) {
            return;
        }
        dismiss();
        // A check the user started (type 0) says so.
        if (checkType == 0) {
            ToastUtils.showToast(activity.getString(com.alibaba.android.rimet.R.string.update_no_new_version));
        }
    }

    /** The check's answer that a newer version is out: a check the user started says which. */
    void onNewerVersion(String version) {
        if (activity == null) {
            return;
        }
        dismiss();
        if (checkType == 0) {
            ToastUtils.showToast(activity.getString(com.alibaba.android.rimet.R.string.update_new_version, version));
        }
    }

    private void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
