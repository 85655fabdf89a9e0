package com.alibaba.android.teleconf.group

/** A row of a meeting's member groups list; its view type picks how it is shown. */
interface TeleMemberGroupItem {
    val itemViewType: Int
}
