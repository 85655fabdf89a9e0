package com.alibaba.android.dingtalkui.dialog.interfaces;

/** The value a dialog gives back (the text typed into an input dialog). */
public interface IDtDialogResult<T> {
    void onDataResult(T data);
}
