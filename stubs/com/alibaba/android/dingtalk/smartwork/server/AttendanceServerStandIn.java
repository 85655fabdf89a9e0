/*
 * Stand-in for the attendance server's punch reminders, in this process: it keeps in memory, per
 * business code, the reminders of punch events sent to this user (starting empty), hands them out
 * and tells its listeners of each one that arrives. Its store is filled through its own
 * addReminder.
 */
package com.alibaba.android.dingtalk.smartwork.server;

import com.alibaba.android.dingtalk.smartwork.PunchEventChangeListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PunchEventCheckResult;

public class AttendanceServerStandIn {
    private static final AttendanceServerStandIn INSTANCE = new AttendanceServerStandIn();

    private final Map<Integer, Set<PunchEventCheckResult>> reminders = new HashMap<>();
    private final List<PunchEventChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static AttendanceServerStandIn getInstance() {
        return INSTANCE;
    }

    /** A reminder arrives for the business code; the listeners hear of it. */
    public void addReminder(int bizCode, PunchEventCheckResult reminder) {
        synchronized (this) {
            reminders.computeIfAbsent(bizCode, k -> new LinkedHashSet<>()).add(reminder);
        }
        for (PunchEventChangeListener listener : listeners) {
            listener.onIncrementChange(bizCode, Collections.singleton(reminder));
        }
    }

    /** Every reminder kept, by business code (copies of the sets). */
    public synchronized Map<Integer, Set<PunchEventCheckResult>> getReminders() {
        Map<Integer, Set<PunchEventCheckResult>> copy = new HashMap<>();
        for (Map.Entry<Integer, Set<PunchEventCheckResult>> entry : reminders.entrySet()) {
            copy.put(entry.getKey(), new LinkedHashSet<>(entry.getValue()));
        }
        return copy;
    }

    public void addListener(PunchEventChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
