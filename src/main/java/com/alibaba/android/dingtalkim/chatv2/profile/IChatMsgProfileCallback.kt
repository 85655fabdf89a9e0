package com.alibaba.android.dingtalkim.chatv2.profile

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject

/**
 * Told what a profile loader found: the single chat peer's profile, the page's title, and whether
 * the list may refresh once it stops scrolling.
 */
interface IChatMsgProfileCallback {
    fun onSingleChatUserProfileGet(profile: UserProfileObject?)

    fun onTitleViewChanged(title: String?)

    fun setCanRefreshOnIdle(can: Boolean)
}
