package com.alibaba.android.user.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a mobile number ("area-number") with the middle of its number hidden: the first three and
 * the last four digits stay, e.g. "86-138****0001".
 */
public class MobileDesensitizeFullPhoneTextView extends AppCompatTextView {
    public MobileDesensitizeFullPhoneTextView(Context context) {
        super(context);
    }

    public MobileDesensitizeFullPhoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullPhone(String phone) {
        setText(phone == null ? null : mask(phone));
    }

    static String mask(String phone) {
        int start = phone.lastIndexOf('-') + 1;
        StringBuilder masked = new StringBuilder(phone);
        for (int i = start + 3; i < phone.length() - 4; i++) {
            masked.setCharAt(i, '*');
        }
        return masked.toString();
    }
}
