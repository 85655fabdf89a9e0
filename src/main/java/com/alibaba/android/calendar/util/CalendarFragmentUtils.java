package com.alibaba.android.calendar.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.list.data.object.IEvent;

/** Helpers of the schedule fragments. */
public final class CalendarFragmentUtils {
    public static final String KEY_EVENT_UNIQUE_ID = "event_unique_id";

    private CalendarFragmentUtils() {
    }

    /** Hands the key of {@code event} to {@code fragment} through its arguments. */
    public static void bindEventToFragment(Fragment fragment, IEvent event) {
        if (fragment == null || event == null) {
            return;
        }
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putString(KEY_EVENT_UNIQUE_ID, event.getUniqueId());
    }
}
