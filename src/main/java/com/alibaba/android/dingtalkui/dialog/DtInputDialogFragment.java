package com.alibaba.android.dingtalkui.dialog;

public class DtInputDialogFragment {}
