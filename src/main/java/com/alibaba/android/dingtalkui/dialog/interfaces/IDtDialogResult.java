package com.alibaba.android.dingtalkui.dialog.interfaces;

public class IDtDialogResult<T> {}
