package com.alibaba.android.teleconf.mozi.fragment;

/** A dialog that holds a page: the page closes the dialog through it. */
public interface IDialogFragmentControl {
    void dismissDialogFragment();
}
