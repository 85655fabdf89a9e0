package com.alibaba.android.dingtalkbase.widgets.views.drawerlayout;

public class DtDrawerLayout {}
