package com.alibaba.android.dingtalkim.forward;

import com.alibaba.wukong.im.Message;

/**
 * Forwards a message of an openly encrypted conversation; the copy goes as the message does.
 */
public class OpenEncryptMsgForwardHandler extends MessageForwardHandler {
    public OpenEncryptMsgForwardHandler(String mid, String title, String menuSeed, Message message, int fromType, String fromCid, int sendType) {
        super(mid, title, menuSeed, message, fromType, fromCid, sendType);
    }
}
