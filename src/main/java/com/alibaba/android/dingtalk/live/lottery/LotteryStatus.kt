package com.alibaba.android.dingtalk.live.lottery

/** The states of a live lottery, as their values travel in the lottery's data. */
enum class LotteryStatus(val value: Int) {
    /** Cancelled (or never started). */
    None(0),
    Active(1),
    Ended(2)
}
