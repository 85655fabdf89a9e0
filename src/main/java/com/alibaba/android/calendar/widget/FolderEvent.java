package com.alibaba.android.calendar.widget;

/** An event that comes from a calendar folder (a mail calendar); it names the folder. */
public interface FolderEvent {
    String getFolderName();

    /** When the event really ends (a todo's due time). */
    long getRealEndTimeMillis();
}
