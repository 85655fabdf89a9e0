package com.alibaba.android.dingtalkim.imtools.reply;

import com.alibaba.wukong.im.Message;

import java.util.HashMap;
import java.util.Map;

/** The message the input is replying to or quoting; fromDing marks a reply started from a DING. */
public class MarkdownReplyInfo {
    private final Message sourceMessage;
    public boolean fromDing;
    /** Sends the reply; null sends it as a plain reply. */
    public ReplyHandler replyHandler;
    private String displayText;
    /** The members (uid to name) and roles (id to name) the reply mentions. */
    public Map<Long, String> atUidMap = new HashMap<>();
    public Map<Long, String> atRoleMap = new HashMap<>();

    public MarkdownReplyInfo(Message sourceMessage) {
        this.sourceMessage = sourceMessage;
    }

    /** The reply's text as it shows, with mentions of members and roles by name. */
    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public Message getSourceMessage() {
        return sourceMessage;
    }

    /** A reply needs the message it answers. */
    public boolean isValid() {
        return sourceMessage != null;
    }
}
