package com.alibaba.android.dingtalkim.chat.member.arg;

import java.io.Serializable;

import unnamed.ChatMember;

/**
 * Tells the group member picker which members to list (true: listed; the remove-admin picker
 * lists the admins).
 */
public interface IMemberFilter extends Serializable {
    boolean filter(ChatMember chatMember);
}
