package com.alibaba.android.calendar.base.interfaces;

public class CalendarInterface {}
