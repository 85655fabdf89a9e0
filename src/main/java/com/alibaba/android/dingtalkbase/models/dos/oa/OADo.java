package com.alibaba.android.dingtalkbase.models.dos.oa;

import com.alibaba.wukong.im.MessageContent;

/**
 * A work notice (OA card) a message carries: its header and body, colours, form rows, attachments,
 * author and time, picture, rich line and the actions of its sender and receivers.
 */
public class OADo implements MessageContent {
    /** The content type of a work notice in this build's IM stand-in. */
    public static final int TYPE_OA = 1200;

    public String headerTitle;
    public String headerBackground;
    public String bodyTitle;
    public String bodyContent;
    public String contentBackground;
    public OAFormDo[] formList;
    public int fileCount;
    public String author;
    public long dateTs;
    public String mediaId;
    public OARichTextDo oARichText;
    public OAActionDo[] oaSenderActionDos;
    public OAActionDo[] oaReceiverActionDos;
    /** The buttons a check-in notice offers to thank its sender; null when it offers none. */
    public OAActionDo[] thanksAction;
    /** The business the notice comes from (e.g. "space_collect_file"); null when none is named. */
    public String bizType;

    @Override
    public int type() {
        return TYPE_OA;
    }
}
