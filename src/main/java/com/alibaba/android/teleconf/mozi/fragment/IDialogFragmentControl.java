package com.alibaba.android.teleconf.mozi.fragment;

/** A dialog that holds a settings page; the page closes it through this. */
public interface IDialogFragmentControl {
    void dismissDialogFragment();
}
