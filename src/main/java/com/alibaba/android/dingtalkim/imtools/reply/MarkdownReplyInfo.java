package com.alibaba.android.dingtalkim.imtools.reply;

import com.alibaba.wukong.im.Message;

/** The message the input is replying to or quoting; fromDing marks a reply started from a DING. */
public class MarkdownReplyInfo {
    private final Message sourceMessage;
    public boolean fromDing;
    /** Sends the reply; null sends it as a plain reply. */
    public ReplyHandler replyHandler;

    public MarkdownReplyInfo(Message sourceMessage) {
        this.sourceMessage = sourceMessage;
    }

    public Message getSourceMessage() {
        return sourceMessage;
    }

    /** A reply needs the message it answers. */
    public boolean isValid() {
        return sourceMessage != null;
    }
}
