package com.alibaba.android.flash.detail.search

import android.text.style.BackgroundColorSpan

/** The background of the current search result in the minutes text. */
class CurSearchResultColorSpan(color: Int) : BackgroundColorSpan(color)
