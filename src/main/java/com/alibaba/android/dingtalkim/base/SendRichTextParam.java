package com.alibaba.android.dingtalkim.base;

import com.alibaba.wukong.im.Message;

import java.util.Map;

/** What one rich text send (or edit of a sent message) carries. */
public class SendRichTextParam {
    /** Runs on the built message before it is sent. */
    public interface MessageProcessor {
        void process(Message message);
    }

    public String mDesc;
    public String mPayload;
    public String mPayloadV2;
    public Map<Long, String> mAtUidMap;
    public Map<Long, String> mAtRoleMap;
    public Map<String, String> mExtra;
    /** A {@link com.alibaba.android.dingtalkim.richtext.RichTextActionType#action}, or null for a new message. */
    public String mAction;
    /** The edited message's id; 0 for a new message. */
    public long mMid;
    public String mDlpStatus;
    public long mReferMid;
    /** When to send, in ms; 0 sends now. */
    public long sendTime;
    public boolean isRegenerate;
    public MessageProcessor mProcessor;
}
