package com.alibaba.android.dingtalkbase.models.dos;

public class FloatDialogDo {}
