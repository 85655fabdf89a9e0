package com.alibaba.android.dingtalkim.chatv2.listener

/**
 * Hears the chat page's message list reach its top or bottom, ask for earlier messages, or be
 * scrolled by the user.
 */
interface OnListScrollListener {
    fun onScrollToTop()

    fun onScrollToBottom()

    fun onLoadPreviousPage()

    fun onUserScroll()
}
