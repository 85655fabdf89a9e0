package com.alibaba.android.teleconf.mozi.v3.conf.pre;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

/** The pre-join page's title: the meeting's title and who invited the user. */
public class TelePreTitle extends LinearLayout {
    private final TextView titleView;
    private final TextView userView;

    public TelePreTitle(Context context) {
        this(context, null);
    }

    public TelePreTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        userView = new TextView(context);
        addView(titleView);
        addView(userView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setUser(McsUserInfo info) {
        userView.setText(info == null ? null : info.getNick());
    }

    /** Who invites the user and how many are in the meeting, in place of the inviter's name. */
    public void setIncomingInfo(String info) {
        userView.setText(info);
    }
}
