package com.alibaba.android.flash.detail.av

import java.io.Serializable

/** What the detail page plays: the media's address, length and (for a video) size. */
data class PlayData(val playUrl: String, val duration: Long, val width: Int = 0, val height: Int = 0) : Serializable
