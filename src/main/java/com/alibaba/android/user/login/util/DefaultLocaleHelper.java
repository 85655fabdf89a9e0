package com.alibaba.android.user.login.util;

import android.app.Activity;
import android.widget.TextView;

/**
 * The area code field of the sign-in form and whether it follows the system's region. The sign-in
 * pages turn following off: the area code is the one shown or the one the user picks.
 */
public class DefaultLocaleHelper {
    private final Activity activity;
    private TextView areaCodeView;
    private boolean followSystem = true;

    public DefaultLocaleHelper(Activity activity) {
        this.activity = activity;
    }

    public void bindView(TextView areaCodeView) {
        this.areaCodeView = areaCodeView;
    }

    public void setFollowSystem(boolean followSystem) {
        this.followSystem = followSystem;
    }

    public void release() {
        areaCodeView = null;
    }
}
