/*
 * Stand-in for the IM SDK's ReplyInfoHost: a message content that answers another message (a
 * picture or rich text sent as a reply) and hands out what it answers.
 */
package com.alibaba.wukong.im;

public interface ReplyInfoHost {
    /** What the content answers; null when it answers nothing. */
    MessageContent.ReplyMessageContent getReplyInfo();
}
