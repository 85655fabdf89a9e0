package com.alibaba.alimei.mail.fragment;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

/**
 * Base of the mail fragments: finds views, and tells whether the fragment is gone.
 */
public abstract class MailBaseFragment extends DingtalkBaseFragment {

    /** True when the fragment is not attached, or its activity is finishing or destroyed. */
    public boolean isDestroyed() {
        Activity activity = getActivity();
        return !isAdded() || activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Whether the fragment took the back key (the host goes back when it did not). */
    public boolean onBackPressed() {
        return false;
    }

    public <T extends View> T findView(View parent, int id) {
        return parent == null ? null : parent.findViewById(id);
    }
}
