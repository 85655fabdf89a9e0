package com.alibaba.alimei.sdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * One mail as a list shows it: sender, subject, the first words, flags and tags.
 */
public class MailSnippetModel implements Serializable {

    public long id;
    public long accountId;
    public String serverId;
    public String messageId;
    public long folderId;
    public int folderType;
    public AddressModel from;
    public String fromAddress;
    public String subject;
    public String snippet;
    public String draftBrief;
    public long timeStamp;
    public boolean isRead;
    public boolean hasAttachment;
    public int priority;
    public List<String> tags;
    public MailCalendarModel calendar;
    public boolean isConversation;
    public String conversationId;
    public String conversationExtension;
    public int itemCount;
    public boolean isTimeDivider;
    public int statusCode;
    public String chatMailReceiver;
    public String chatMsgSender;
    public boolean forbidden;

    public MailSnippetModel() {
    }

    public long getId() {
        return id;
    }

    public AddressModel getFrom() {
        return from;
    }

    public boolean isForbidden() {
        return forbidden;
    }
}
