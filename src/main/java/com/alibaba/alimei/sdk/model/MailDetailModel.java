/*
 * Adds to the list form of a mail the parts that only a full read needs. The copy constructor
 * gives a separate object over the same data. The small helpers answer the detail page: what the
 * reader must do first, whether a second spam check applies, whether the mail is confidential, and
 * a log line of body sizes.
 */
package com.alibaba.alimei.sdk.model;

import com.alibaba.alimei.sdk.model.enumeration.MailActionTypeEnum;

import java.util.List;

/**
 * One mail read in full: recipients, body, attachments and the calendar event it carries.
 */
public class MailDetailModel extends MailSnippetModel {

    public List<AddressModel> bcc;
    public List<AddressModel> replyTo;
    public String htmlContent;
    public String textContent;
    public boolean hasMailHtmlBodyLoaded;
    public List<AttachmentModel> attachments;
    /**
     * Kept apart from attachments, and getContentInfo does not count it.
     */
    public List<AttachmentModel> bigAttacments;
    public boolean hasCalendarPart;
    public String calendarServerId;
    public MailActionTypeEnum mailActionType;
    public boolean canCheckSecondSpam;

    public MailDetailModel() {
    }

    /** A copy of the other mail's fields (lists and nested models are shared, not copied). */
    public MailDetailModel(MailDetailModel other) {
        // Fields are copied one by one: isTimeDivider, chatMailReceiver and chatMsgSender are not
        // among them and keep their defaults in the copy. A field added to either class is not
        // copied until a line is added here.
        id = other.id;
        accountId = other.accountId;
        serverId = other.serverId;
        messageId = other.messageId;
        folderId = other.folderId;
        folderType = other.folderType;
        from = other.from;
        fromAddress = other.fromAddress;
        subject = other.subject;
        snippet = other.snippet;
        draftBrief = other.draftBrief;
        timeStamp = other.timeStamp;
        isRead = other.isRead;
        hasAttachment = other.hasAttachment;
        priority = other.priority;
        // Unlike MailSnippetModel.clone, which copies the tag list, this shares it, so editing the
        // copy's tags also changes the original's.
        tags = other.tags;
        calendar = other.calendar;
        isConversation = other.isConversation;
        conversationId = other.conversationId;
        conversationExtension = other.conversationExtension;
        itemCount = other.itemCount;
        statusCode = other.statusCode;
        forbidden = other.forbidden;
        hasBeenRepliedTo = other.hasBeenRepliedTo;
        hasBeenForwarded = other.hasBeenForwarded;
        draftLocalId = other.draftLocalId;
        errorMsg = other.errorMsg;
        to = other.to;
        cc = other.cc;
        bcc = other.bcc;
        replyTo = other.replyTo;
        htmlContent = other.htmlContent;
        textContent = other.textContent;
        hasMailHtmlBodyLoaded = other.hasMailHtmlBodyLoaded;
        attachments = other.attachments;
        bigAttacments = other.bigAttacments;
        hasCalendarPart = other.hasCalendarPart;
        calendarServerId = other.calendarServerId;
        uid = other.uid;
        headerModel = other.headerModel;
        mailActionType = other.mailActionType;
        canCheckSecondSpam = other.canCheckSecondSpam;
    }

    public MailActionTypeEnum getMailActionType() {
        return mailActionType;
    }

    public boolean canCheckSecondSpam() {
        return canCheckSecondSpam;
    }

    /** A confidential mail is one whose header carries a confidentiality identity. */
    public boolean isConfientialityMail() {
        // Both headerModel and its identity must be non-null. An empty identity string still
        // counts as confidential.
        return headerModel != null && headerModel.getConfidentialityIdentity() != null;
    }

    /** For the log: the sizes of the bodies and the number of attachments (no content). */
    public String getContentInfo() {
        // Example: 120 characters of HTML, a null textContent and two attachments give "html: 120,
        // text: 0, attachments: 2".
        return "html: " + (htmlContent == null ? 0 : htmlContent.length())
                + ", text: " + (textContent == null ? 0 : textContent.length())
                + ", attachments: " + (attachments == null ? 0 : attachments.size());
    }
}
