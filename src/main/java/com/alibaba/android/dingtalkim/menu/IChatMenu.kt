package com.alibaba.android.dingtalkim.menu

/**
 * The long-press menu of a chat page's messages.
 */
interface IChatMenu
