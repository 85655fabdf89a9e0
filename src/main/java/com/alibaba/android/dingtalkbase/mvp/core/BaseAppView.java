package com.alibaba.android.dingtalkbase.mvp.core;

import android.app.Activity;

/** A screen that a presenter drives: the presenter reaches its Activity through it. */
public interface BaseAppView {
    Activity getActivity();
}
