package com.alibaba.android.dingtalkim.models.messageselecthandler;

/**
 * A handler of the messages picked in the chat page's multi-select.
 */
public interface MessageSelectHandler {
}
