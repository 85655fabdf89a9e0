package com.alibaba.android.dingtalkim.chat.member.arg;

import java.io.Serializable;

import unnamed.ChatMember;

/**
 * Tells the group member picker which members to leave out (true: left out).
 */
public interface IMemberFilter extends Serializable {
    boolean filter(ChatMember chatMember);
}
