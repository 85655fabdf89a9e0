package com.alibaba.android.calendar.util;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.rimet.R;

import unnamed.CalendarBlockEvent;
import unnamed.CalendarListEvent;
import unnamed.ToastUtils;

/**
 * Changes an event's time after a drag in the week view: asks first where others are concerned
 * (attendees, a booked room), then stores the new time on the calendar server and has the
 * calendar load its events again.
 */
public class CalendarEventEditConfirmUtil {
    /** Told how the change ended. */
    public interface DragEventEditListener {
        void onModifyFail();

        void onModifySuccess();

        void onNoModify();
    }

    private final Activity activity;
    private final DragEventEditListener listener;
    private ICalendarViewEvent event;

    public CalendarEventEditConfirmUtil(Activity activity, DragEventEditListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setEvent(ICalendarViewEvent event) {
        this.event = event;
    }

    /** Asks before moving an event with a booked room. */
    public void showMeetingRoomConfirm() {
        if (event instanceof CalendarBlockEvent) {
            CalendarBlockEvent block = (CalendarBlockEvent) event;
            confirm(activity, R.string.dt_calendar_meeting_room_edit_confirm_msg, block.getStartTime(), block.getEndTime());
        } else {
            confirm(activity, R.string.dt_calendar_meeting_room_edit_confirm_msg, event.getShowStartTimeMillis(), event.getShowEndTimeMillis());
        }
    }

    /** Asks before moving an event with attendees. */
    public void showEditConfirm(Activity activity, long startTimeMillis, long endTimeMillis) {
        confirm(activity, R.string.dt_calendar_edit_confirm_msg, startTimeMillis, endTimeMillis);
    }

    private void confirm(Activity activity, int messageId, final long startTimeMillis, final long endTimeMillis) {
        if (!ToastUtils.isActivityAlive(activity)) {
            listener.onNoModify();
            return;
        }
        new DDAppCompatAlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton(R.string.dt_calendar_confirm, (dialog, which) -> modifyEventTime(startTimeMillis, endTimeMillis, true))
                .setNegativeButton(R.string.dt_calendar_cancel, (dialog, which) -> listener.onNoModify())
                .setOnCancelListener(dialog -> listener.onNoModify())
                .show();
    }

    /**
     * Stores the new time of the event (of the event a block copies); an event the server does not
     * hold, or an unchanged time, is not modified.
     */
    public void modifyEventTime(long startTimeMillis, long endTimeMillis, boolean notify) {
        ICalendarViewEvent target = event instanceof CalendarBlockEvent ? ((CalendarBlockEvent) event).getViewEvent() : event;
        if (!(target instanceof CalendarListEvent)) {
            listener.onNoModify();
            return;
        }
        if (target.getShowStartTimeMillis() == startTimeMillis && target.getShowEndTimeMillis() == endTimeMillis) {
            listener.onNoModify();
            return;
        }
        try {
            if (CalendarServer.getInstance().updateEventTime(((CalendarListEvent) target).getEventId(), startTimeMillis, endTimeMillis) == null) {
                listener.onModifyFail();
                return;
            }
        } catch (IllegalArgumentException e) {
            listener.onModifyFail();
            return;
        }
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.workapp.calendar.reload.instances").putExtra("is_force_refresh", true));
        }
        listener.onModifySuccess();
    }
}
