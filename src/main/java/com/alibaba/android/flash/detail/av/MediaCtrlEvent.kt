package com.alibaba.android.flash.detail.av

/** What the user asks of the minutes' video view: full screen (in or out), or back. */
enum class MediaCtrlEvent {
    FullScreen,
    Back
}
