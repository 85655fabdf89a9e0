package com.alibaba.android.user.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.views.ClearableEditText;

/** The mobile number field of the sign-in form, next to its area code. */
public class AccountEditText extends ClearableEditText {
    private TextView areaCodeView;

    public AccountEditText(Context context) {
        super(context);
    }

    public AccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAreaCodeView(TextView areaCodeView) {
        this.areaCodeView = areaCodeView;
    }

    /** The number typed, without the spaces that group it. */
    public String getTrimText() {
        return getText() == null ? "" : getText().toString().replace(" ", "").trim();
    }
}
