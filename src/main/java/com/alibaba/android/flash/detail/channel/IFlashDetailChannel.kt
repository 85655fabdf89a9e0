package com.alibaba.android.flash.detail.channel

/**
 * What the detail page's tabs (the web pages among them) and its host tell the detail presenter:
 * a jump in time, a tab's loading, height and readiness, and the page pausing and resuming.
 */
interface IFlashDetailChannel {
    fun onCurrentTimeChange(offset: Long, play: Boolean, switchTab: Boolean)

    fun onWebPageLoading(tabId: String, loading: Boolean)

    fun onWebHeightChange(tabId: String, height: Int)

    fun onWebPageReady(tabId: String)

    fun pause()

    fun resume()
}
