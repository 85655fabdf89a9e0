package com.alibaba.android.dingtalkim.chat.navbar

/**
 * The chat page's template bar (the group's template entries above the input).
 */
interface ChatTemplateContract {
    /** Loads and holds the template entries of the page's conversation. */
    interface Presenter
}
