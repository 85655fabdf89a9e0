package com.alibaba.odyssey.fragment

import android.view.ViewGroup
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyBottomBar

/** The page that hosts the feed lists: its bottom bar and its theme. */
interface IFeedHost {
    fun getBottomContainer(): ViewGroup?

    fun getBottomBar(): BaseOdysseyBottomBar?

    /** "dark" or "light". */
    fun getThemeMode(): String
}
