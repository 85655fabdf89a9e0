package com.alibaba.android.calendar.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.CalendarDateUtils;

/**
 * The base of the schedule home's mode views: each works inside the home fragment's view, with
 * the home's presenter and view contract.
 */
public abstract class BaseScheduleFragment {
    public final Fragment fragment;
    public final View rootView;
    public final ScheduleFragmentContractV2.Presenter presenter;
    public final ScheduleFragmentContractV2.View scheduleView;

    public BaseScheduleFragment(Fragment fragment, View rootView, ScheduleFragmentContractV2.Presenter presenter, ScheduleFragmentContractV2.View scheduleView) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.presenter = presenter;
        this.scheduleView = scheduleView;
    }

    /** Whether the home fragment is still shown, so that its views may be touched. */
    public boolean isViewActive() {
        return rootView != null && fragment != null && fragment.isAdded() && !fragment.isDetached();
    }

    /** The day the schedule home shows: the presenter's day, which a pick changes at once. */
    public long getCurrentDate() {
        if (presenter != null && presenter.getCurCalendar() != null) {
            return presenter.getCurCalendar().getTimeInMillis();
        }
        return CalendarDateUtils.getCurrentDate();
    }
}
