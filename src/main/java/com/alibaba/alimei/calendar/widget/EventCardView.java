package com.alibaba.alimei.calendar.widget;

public interface EventCardView {}
