package com.alibaba.android.flash.detail.search

import android.text.style.BackgroundColorSpan

/** The background of a search result in the minutes text. */
class SearchResultColorSpan(color: Int) : BackgroundColorSpan(color)
