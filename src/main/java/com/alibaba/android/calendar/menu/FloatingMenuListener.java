package com.alibaba.android.calendar.menu;

/** What the schedule home's floating menu asks for. */
public interface FloatingMenuListener {
    void onBackToday();

    void onCloseMenuOptionMenu();

    void onCreateCalendar();

    void onShowMenuOptionMenu();

    void onCreateFlashMeeting();

    void onCreateTeamSphere();
}
