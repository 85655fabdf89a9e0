package com.alibaba.android.dingtalkim.base.sender;

import com.alibaba.wukong.im.Message;

/**
 * Told how a message send went: the message sent, or the error.
 */
public interface MessageInfoListener {
    void onSuccess(Message message);

    void onException(String code, String reason);
}
