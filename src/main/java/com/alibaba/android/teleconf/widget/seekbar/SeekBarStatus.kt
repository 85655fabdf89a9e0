package com.alibaba.android.teleconf.widget.seekbar

/** How a chapter seek bar looks: at rest, highlighted after a drag, or being dragged. */
enum class SeekBarStatus {
    Default,
    HIGHLIGHT,
    DRAG
}
