package com.alibaba.wukong.im.conversation;

/*
 * Stands in for the IM SDK's member of a group with its role, as reported when members are
 * removed.
 */
public class MemberRole {
}
