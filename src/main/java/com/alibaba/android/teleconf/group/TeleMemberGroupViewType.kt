package com.alibaba.android.teleconf.group

/** The view types of the member groups list. */
object TeleMemberGroupViewType {
    const val MEMBER = 1
}
