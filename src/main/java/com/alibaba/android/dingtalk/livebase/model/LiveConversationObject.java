package com.alibaba.android.dingtalk.livebase.model;

import java.io.Serializable;

/**
 * A live stream running in a conversation.
 */
public class LiveConversationObject implements Serializable {
    public String liveUuid;
    public String roomId;
    public String cid;
    public String jumpUrl;
    public String title;
    public long anchorId;
}
