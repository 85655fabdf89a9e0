package com.alibaba.android.flash.detail.text

import android.text.style.BackgroundColorSpan

/** The background of the selected (playing or tapped) word of the minutes text. */
class SelectBgColorSpan(color: Int) : BackgroundColorSpan(color)
