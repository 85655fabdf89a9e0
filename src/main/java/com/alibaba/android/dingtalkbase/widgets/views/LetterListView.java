package com.alibaba.android.dingtalkbase.widgets.views;

public interface LetterListView {}
