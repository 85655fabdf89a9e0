package com.alibaba.dingtalk.cmailbase.calendar;

public class CalendarObject {}
