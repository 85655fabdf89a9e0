package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

/** A button that shows that its work is going on: dimmed while the progress shows. */
public class DtProgressButton extends DtButton {
    private boolean progressShowing;

    public DtProgressButton(Context context) {
        super(context);
    }

    public DtProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress() {
        progressShowing = true;
        setAlpha(0.6f);
    }

    public void dismissProgress() {
        progressShowing = false;
        setAlpha(1f);
    }

    public boolean isProgressShowing() {
        return progressShowing;
    }
}
