package com.alibaba.android.calendar.base.interfaces;

import android.app.Activity;
import android.os.Bundle;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The calendar module's interface: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class CalendarInterface extends BaseInterface {
    public static CalendarInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(CalendarInterface.class);
    }

    /** Opens the calendar's home page. */
    public void navToCalendarHome(Activity activity, Bundle args) {
    }

    /** Opens the page of a calendar event of the user. */
    public void openEventDetail(Activity activity, String uid, String eventId, Object listener) {
    }
}
