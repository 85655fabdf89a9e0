/*
 * Shows a confirmation dialog about clearing messages, but only when the given context is an
 * Activity that is still active; otherwise run does nothing and no callback is made from here. The
 * confirm button receives this runnable through ClearMessageClickListener, so the stored owner,
 * conversation id and callback stay reachable after the dialog closes.
 */
package com.alibaba.android.dingtalkim.impls;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.wukong.Callback;

import unnamed.StringRes6;
import unnamed.ToastUtils;

public class ClearDialogRunnable implements Runnable {

    public final IMInterfaceImpl owner;
    public final Context context;
    public final String text;
    public final Callback callback;

    public ClearDialogRunnable(IMInterfaceImpl owner, Context context, String conversationId, Callback callback) {
        this.owner = owner;
        this.context = context;
        // Holds the conversation id given to the constructor.
        text = conversationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The instanceof test guards the cast below, so a non-Activity context shows no dialog.
        if ((context instanceof Activity) &&
                ToastUtils.isActivityActive((Activity) context)) {
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(context);
            builder.setMessage(StringRes6.dt_im_msg_clear_dialog_content)
                    .setNegativeButton(StringRes6.cancel, null)
                    .setPositiveButton(StringRes6.sure, new ClearMessageClickListener(this));
            builder.create(true).show();
        }
    }
}
