package com.alibaba.android.dingtalkim.chat.editmsg;

import com.alibaba.wukong.im.Message;

/** Told when editing a sent message starts and stops. */
public interface IEditMsgCallback {
    void onStartEditMsg(Message message);

    void onStopEditMsg(boolean clearContent);
}
