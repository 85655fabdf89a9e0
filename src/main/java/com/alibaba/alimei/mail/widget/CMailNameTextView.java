package com.alibaba.alimei.mail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The name of a mail's sender or recipient: the name the mail gives, else the address.
 */
public class CMailNameTextView extends AppCompatTextView {

    public CMailNameTextView(Context context) {
        this(context, null);
    }

    public CMailNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the person of the address (the account and the quick flag change nothing here). */
    public void bindName(String accountName, String address, String alias, boolean quick) {
        setText(TextUtils.isEmpty(alias) ? address : alias);
    }

    public void bindSender(String accountName, String address, String alias, boolean quick) {
        bindName(accountName, address, alias, quick);
    }
}
