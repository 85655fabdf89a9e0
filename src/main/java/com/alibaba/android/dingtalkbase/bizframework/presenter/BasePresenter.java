package com.alibaba.android.dingtalkbase.bizframework.presenter;

/** A presenter that a page's view is handed (through its contract's {@code setPresenter}). */
public interface BasePresenter {
}
