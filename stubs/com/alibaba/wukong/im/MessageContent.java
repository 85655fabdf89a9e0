/*
 * Stand-in for the IM SDK's MessageContent: what a message carries, by type (TYPE_...).
 */
package com.alibaba.wukong.im;

import java.io.Serializable;

public interface MessageContent extends Serializable {
    int TYPE_TEXT = 1;
    int TYPE_IMAGE = 2;
    int TYPE_AUDIO = 3;
    int TYPE_FILE = 4;
    int TYPE_RICH_TEXT = 5;
    int TYPE_REPLY = 6;
    int TYPE_RICH_TEXT_REPLY = 7;
    int TYPE_SYSTEM_CARD = 8;
    int TYPE_LINK = 102;
    int TYPE_CARD = 10;
    int TYPE_MARKDOWN = 11;
    int TYPE_EMOTION = 12;
    int TYPE_LOCATION = 13;

    int type();

    interface TextContent extends MessageContent {
        String text();
    }

    /** A reply: it quotes the message it answers. */
    interface ReplyMessageContent extends MessageContent {
        Message getSourceMessage();
    }
}
