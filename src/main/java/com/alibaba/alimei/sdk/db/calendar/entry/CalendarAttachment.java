package com.alibaba.alimei.sdk.db.calendar.entry;

public class CalendarAttachment {}
