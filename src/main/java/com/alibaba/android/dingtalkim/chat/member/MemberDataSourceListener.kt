/*
 * Defines the callback contract for member changes in a conversation. Only onMemberChange must be
 * implemented; the other three callbacks default to doing nothing.
 */
package com.alibaba.android.dingtalkim.chat.member

import com.alibaba.wukong.im.conversation.MemberRole
import unnamed.ChatMember

interface MemberDataSourceListener {

    fun onMemberAdded(cid: String, members: List<ChatMember>) {}

    fun onMemberUpdated(cid: String, members: List<ChatMember>) {}

    fun onMemberRemoved(cid: String, members: List<MemberRole>) {}

    fun onMemberChange(cid: String)
}
