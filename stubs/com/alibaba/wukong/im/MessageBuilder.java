/*
 * Stand-in for the IM SDK's MessageBuilder: makes unsent messages.
 */
package com.alibaba.wukong.im;

public interface MessageBuilder {
    Message buildTextMessage(String text);
}
