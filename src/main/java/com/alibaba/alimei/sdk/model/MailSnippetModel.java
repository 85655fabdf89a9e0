package com.alibaba.alimei.sdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * One mail as a list shows it: sender, subject, the first words, flags and tags.
 */
public class MailSnippetModel implements Serializable, Cloneable {

    public long id;
    public long accountId;
    public String serverId;
    public String messageId;
    public long folderId;
    public int folderType;
    public AddressModel from;
    public List<AddressModel> to;
    public List<AddressModel> cc;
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
    public boolean hasBeenRepliedTo;
    public boolean hasBeenForwarded;
    /** The local id of a draft the mail stands for; 0 for a mail that is no draft. */
    public long draftLocalId;
    /** Why sending failed, as the server told it. */
    public String errorMsg;
    public String uid;
    public MailHeaderModel headerModel;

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

    public List<AddressModel> getTo() {
        return to;
    }

    public List<AddressModel> getCc() {
        return cc;
    }

    /** The sender's name: its alias, or its address where it has none. */
    public String getFromName() {
        return from == null ? null : from.getName();
    }

    /** Whether the mail lies in a Sent folder. */
    public boolean isSendFolder() {
        return FolderModel.isSendFolder(folderType);
    }

    /** A copy whose tag list can change without touching this one's. */
    @Override
    public MailSnippetModel clone() {
        try {
            MailSnippetModel copy = (MailSnippetModel) super.clone();
            if (tags != null) {
                copy.tags = new java.util.ArrayList<>(tags);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
