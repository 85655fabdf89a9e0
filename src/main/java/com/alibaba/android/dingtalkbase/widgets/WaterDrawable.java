package com.alibaba.android.dingtalkbase.widgets;

public class WaterDrawable {}
