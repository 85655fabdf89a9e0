package com.alibaba.odyssey.fragment;

import android.view.ViewGroup;

import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyBottomBar;

/** The page that hosts the feed lists: its bottom bar and its theme. */
public interface IFeedHost {
    ViewGroup getBottomContainer();

    BaseOdysseyBottomBar getBottomBar();

    /** "dark" or "light". */
    String getThemeMode();
}
