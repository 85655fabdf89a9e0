package com.alibaba.alimei.mail.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import unnamed.PreferenceStore;
import unnamed.StringRes3;

/**
 * The first-time notice of the one-tap "send to chat" of a mail: a button that sends; once used
 * the notice is not shown again (the page sends at once from then on).
 */
public class OneKeySendImMsgPopupWindow extends PopupWindow {

    private final Activity activity;
    private final Button sendButton;
    private View.OnClickListener onSendClickListener;

    public OneKeySendImMsgPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        sendButton = new Button(activity);
        sendButton.setText(StringRes3.dt_cmail_forward_to_im);
        sendButton.setOnClickListener(v -> {
            PreferenceStore.putBoolean("mail_one_key_send_im_msg", true);
            dismiss();
            if (onSendClickListener != null) {
                onSendClickListener.onClick(v);
            }
        });
        setContentView(sendButton);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnSendClickListener(View.OnClickListener listener) {
        this.onSendClickListener = listener;
    }

    public void showPopup() {
        if (activity.isFinishing()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
