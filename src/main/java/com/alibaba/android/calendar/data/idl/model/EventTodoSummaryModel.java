package com.alibaba.android.calendar.data.idl.model;

/** A todo of the calendar in short: its id, its subject and when it is due. */
public class EventTodoSummaryModel {
    public String todoId;
    public String subject;
    public long dueTime;
}
