package com.alibaba.android.calendar.base.interfaces;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

/**
 * The base of the calendar's pages: its view once made ({@link #rootView}), and the back press and
 * new intents that the hosting screen hands on to it.
 */
public abstract class CalendarFragment extends DingtalkBaseFragment {
    public View rootView;

    /** True where the page took the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** The hosting screen was started again with {@code intent}. */
    public void onNewIntent(Intent intent) {
    }
}
