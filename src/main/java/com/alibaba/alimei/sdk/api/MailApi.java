package com.alibaba.alimei.sdk.api;

import android.content.Context;
import android.net.Uri;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.datasource.FrameworkDatasourceCenter;
import com.alibaba.alimei.restfulapi.response.data.ApproveActionResult;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailGroupModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.sdk.model.ReplyMailModel;
import com.alibaba.alimei.server.MailServer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.EventCenter2;
import unnamed.SearchMailFromServerRequest;
import unnamed.SendMailEvent;
import unnamed.SendMailParams;
import unnamed.SpamCheckResult;

/**
 * The mails of one account: reading, flags and tags, sending, moving and deleting, on the mail
 * server. Each change is told to the content observers of MailGroupModel.
 */
public class MailApi {

    /** Why mails changed, as MailGroupModel reports it. */
    public static final int CHANGE_SYNC = 0;
    public static final int CHANGE_READ = 1;
    public static final int CHANGE_TAG = 2;
    public static final int CHANGE_MOVE = 3;
    public static final int CHANGE_DELETE = 4;
    public static final int CHANGE_SEND = 5;

    private final String accountName;

    public MailApi(String accountName) {
        this.accountName = accountName;
    }

    private MailServer server() {
        return MailServer.get();
    }

    /** The mail with its body and attachments; null (as the result) when there is no such mail. */
    public void queryMailDetail(String serverId, boolean fromServer, SDKListener<MailDetailModel> listener) {
        MailServer.Mail mail = server().mail(accountName, serverId);
        SdkCalls.success(listener, mail == null ? null : MailModels.detail(accountName, mail));
    }

    /**
     * The mail of the server id, or (when the account has none of that id) the account's copy of
     * the message id, or the mail whose server id was given as the message id; null (as the
     * result) when none is found.
     */
    public void queryMailDetail(String serverId, String mailAddress, String messageId, boolean fromServer, boolean withBody,
            SDKListener<MailDetailModel> listener) {
        MailServer.Mail mail = server().mail(accountName, serverId);
        if (mail == null) {
            mail = server().mailByMessageId(accountName, messageId);
        }
        if (mail == null) {
            // the list pages hand the mail's server id in this place
            mail = server().mail(accountName, messageId);
        }
        SdkCalls.success(listener, mail == null ? null : MailModels.detail(accountName, mail));
    }

    /** Reads a mail saved as a file (.eml). */
    public void queryMailDetail(Context context, Uri uri, SDKListener<MailDetailModel> listener) {
        if (uri == null) {
            SdkCalls.failure(listener, "-1", "no file");
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                SdkCalls.failure(listener, "-1", "cannot open " + uri);
                return;
            }
            SdkCalls.success(listener, EmlParser.parse(in));
        } catch (Exception e) {
            SdkCalls.failure(listener, "-1", "cannot read " + uri + ": " + e.getMessage());
        }
    }

    /** The mail of the local id, or null. */
    public MailSnippetModel queryMailById(long id) {
        MailServer.Mail mail = server().mail(accountName, String.valueOf(id));
        return mail == null ? null : MailModels.detail(accountName, mail);
    }

    /** An attachment of a mail, by the attachment's id (null when there is none). */
    public void getAttachmentByAttachmentId(String mailServerId, String attachmentId, SDKListener<AttachmentModel> listener) {
        MailServer.Mail mail = server().mail(accountName, mailServerId);
        if (mail != null) {
            for (AttachmentModel attachment : MailModels.attachments(mail.attachments)) {
                if (attachmentId != null && attachmentId.equals(attachment.attachmentId)) {
                    SdkCalls.success(listener, attachment);
                    return;
                }
            }
        }
        SdkCalls.success(listener, null);
    }

    /** The mail's HTML body (its text as HTML when it has none). */
    public void loadMailHtmlBodyFromServer(String serverId, boolean forceReload, SDKListener<String> listener) {
        MailServer.Mail mail = server().mail(accountName, serverId);
        if (mail == null) {
            SdkCalls.failure(listener, "404", "no mail " + serverId);
            return;
        }
        SdkCalls.success(listener, mail.html != null ? mail.html : android.text.Html.escapeHtml(mail.text == null ? "" : mail.text));
    }

    /** The mail of a search result, found by the request's mail server id. */
    public void loadSearchMailFromServer(SearchMailFromServerRequest request, SDKListener<MailDetailModel> listener) {
        queryMailDetail(request == null ? null : request.mailServerId, true, listener);
    }

    public void loadSearchMailFromServer(String serverId, SDKListener<MailDetailModel> listener) {
        queryMailDetail(serverId, true, listener);
    }

    public void changeMailReadStatus(boolean read, SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        List<String> ids = ids(serverIds);
        server().setRead(accountName, ids, read);
        changed(CHANGE_READ, ids);
        SdkCalls.success(listener, new SDKListener.EmptyResult());
    }

    public void deleteMailByServerId(SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        List<String> ids = ids(serverIds);
        List<MailSnippetModel> before = snippets(ids);
        server().delete(accountName, ids);
        FrameworkDatasourceCenter.getInstance().postContentChanged(MailGroupModel.class, new MailGroupModel(CHANGE_DELETE, before));
        SdkCalls.success(listener, new SDKListener.EmptyResult());
    }

    /** Adds and removes tags of mails, or of all the mails of their conversations. */
    public void addAndRemoveTag(boolean isConversation, List<String> add, List<String> remove,
            SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        changeTags(isConversation ? conversationIds(serverIds) : ids(serverIds), add, remove, listener);
    }

    /** Moves mails, or all the mails of their conversations, into the folder of the local id. */
    public void moveMailToNewFolder(boolean isConversation, long folderId, SDKListener<SDKListener.EmptyResult> listener,
            String... serverIds) {
        moveMails(folderId, isConversation ? conversationIds(serverIds) : ids(serverIds), listener);
    }

    /** The server ids of every mail of the account in the conversations of these mails. */
    private List<String> conversationIds(String... serverIds) {
        List<String> threads = new ArrayList<>();
        for (String id : ids(serverIds)) {
            MailServer.Mail mail = server().mail(accountName, id);
            if (mail != null && !threads.contains(mail.threadId)) {
                threads.add(mail.threadId);
            }
        }
        List<String> all = new ArrayList<>();
        for (MailServer.Folder folder : server().folders(accountName)) {
            for (MailServer.Mail mail : server().mails(accountName, folder.serverId)) {
                if (threads.contains(mail.threadId)) {
                    all.add(mail.serverId);
                }
            }
        }
        return all;
    }

    public void addMailTag(String serverId, String tag, SDKListener<SDKListener.EmptyResult> listener) {
        changeTags(Collections.singletonList(serverId), Collections.singletonList(tag), null, listener);
    }

    public void removeMailTag(String serverId, String tag, SDKListener<SDKListener.EmptyResult> listener) {
        changeTags(Collections.singletonList(serverId), null, Collections.singletonList(tag), listener);
    }

    public void changeTags(List<String> serverIds, List<String> add, List<String> remove, SDKListener<SDKListener.EmptyResult> listener) {
        if (server().changeTags(accountName, serverIds, add, remove) == 0) {
            SdkCalls.failure(listener, "404", "no such mail");
            return;
        }
        changed(CHANGE_TAG, serverIds);
        SdkCalls.success(listener, new SDKListener.EmptyResult());
    }

    /** Moves mails into the folder of the local id. */
    public void moveMails(long folderId, List<String> serverIds, SDKListener<SDKListener.EmptyResult> listener) {
        for (MailServer.Folder folder : server().folders(accountName)) {
            if (MailModels.folderId(accountName, folder.serverId) == folderId) {
                server().move(accountName, serverIds, folder.serverId);
                changed(CHANGE_MOVE, serverIds);
                SdkCalls.success(listener, new SDKListener.EmptyResult());
                return;
            }
        }
        SdkCalls.failure(listener, "404", "no folder " + folderId);
    }

    /**
     * Sends the mail: to the server, which keeps it in Sent and delivers it. The result is told as
     * a "basic_SendMail" event, status 1 sent, 2 failed.
     */
    public void sendMail(SendMailParams params) {
        MailServer.Mail sent = null;
        MailServer.Mail original = null;
        if (params != null && params.hasRecipients()) {
            String inReplyTo = null;
            if (params.isReply || params.isForward) {
                original = server().mail(accountName, params.refServerMailId);
                inReplyTo = original == null ? null : original.messageId;
            }
            String html = params.htmlContent;
            String text = html == null ? null : android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
            sent = server().send(accountName, MailModels.toServer(params.to), MailModels.toServer(params.cc),
                    MailModels.toServer(params.bcc), params.subject, html, text,
                    MailModels.attachmentsToServer(params.resAttachments), inReplyTo);
        }
        if (sent != null && original != null) {
            server().markHandled(accountName, original.serverId, params.isForward);
        }
        if (sent != null) {
            changed(CHANGE_SEND, Collections.singletonList(sent.serverId));
        }
        EventCenter2.getInstance().postEventMessage(new SendMailEvent("basic_SendMail", accountName, sent != null ? 1 : 2));
    }

    /** Sends again a mail waiting in the Drafts or Outbox folder, then drops that copy. */
    public void sendMailById(long id) {
        MailServer.Mail mail = server().mail(accountName, String.valueOf(id));
        MailServer.Mail sent = null;
        if (mail != null) {
            sent = server().send(accountName, mail.to, mail.cc, mail.bcc, mail.subject, mail.html, mail.text, mail.attachments, mail.inReplyTo);
            if (sent != null) {
                List<String> ids = Collections.singletonList(mail.serverId);
                // the first delete moves the waiting copy to Trash, the second removes it
                server().delete(accountName, ids);
                server().delete(accountName, ids);
                changed(CHANGE_SEND, Collections.singletonList(sent.serverId));
            }
        }
        EventCenter2.getInstance().postEventMessage(new SendMailEvent("basic_SendMail", accountName, sent != null ? 1 : 2));
    }

    /** The recipients of a reply to all: the sender and the mail's to and cc, the account left out. */
    public void createReplyAllMail(String serverId, SDKListener<ReplyMailModel> listener) {
        MailServer.Mail mail = server().mail(accountName, serverId);
        if (mail == null) {
            SdkCalls.failure(listener, "404", "no mail " + serverId);
            return;
        }
        ReplyMailModel model = new ReplyMailModel();
        List<AddressModel> to = new ArrayList<>();
        if (mail.from != null) {
            to.add(MailModels.address(mail.from));
        }
        to.addAll(MailModels.addresses(mail.to));
        model.to = withoutSelf(to);
        model.cc = withoutSelf(MailModels.addresses(mail.cc));
        model.bcc = new ArrayList<>();
        SdkCalls.success(listener, model);
    }

    private List<AddressModel> withoutSelf(List<AddressModel> list) {
        List<AddressModel> result = new ArrayList<>();
        for (AddressModel a : list) {
            if (a != null && a.address != null && !a.address.equalsIgnoreCase(accountName)) {
                result.add(a);
            }
        }
        return result;
    }

    /** Stops showing the security reminder of the mail. */
    public void closeMailSecurityReminder(String serverId, SDKListener<SDKListener.EmptyResult> listener) {
        changeTags(Collections.singletonList(serverId), Collections.singletonList("security_reminder_closed"), null, listener);
    }

    /** Answers the calendar invitation the mail carries: its status becomes the new one. */
    public void changeCalendarStatus(String serverId, String calendarServerId, int oldStatus, int newStatus, String eventAction,
            String message, SDKListener<SDKListener.EmptyResult> listener) {
        List<String> ids = Collections.singletonList(serverId);
        changeTags(ids, Collections.singletonList("calendar_status:" + newStatus), Collections.singletonList("calendar_status:" + oldStatus), listener);
    }

    /** Agrees to or rejects the approval the mail asks for; a second answer fails with the first one's state. */
    public void approveMailAction(String mailId, String action, SDKListener<ApproveActionResult> listener) {
        MailServer.Mail mail = server().mail(accountName, mailId);
        if (mail == null) {
            SdkCalls.failure(listener, "404", "no mail " + mailId);
            return;
        }
        ApproveActionResult result = new ApproveActionResult();
        result.failList = new ApproveActionResult.FailList();
        if (mail.tags.contains("approval:rejected") || mail.tags.contains("approval:agreed")) {
            ApproveActionResult.ResultEntry entry = new ApproveActionResult.ResultEntry();
            entry.key = mailId;
            entry.val = mail.tags.contains("approval:rejected") ? 1 : 2;
            result.failList.keyValList.add(entry);
        } else {
            server().changeTags(accountName, Collections.singletonList(mailId), Collections.singletonList("approval:" + action), null);
            changed(CHANGE_TAG, Collections.singletonList(mailId));
        }
        SdkCalls.success(listener, result);
    }

    /** Checks that every mail of the account lies in a folder it has: "" when so, else the first stray folder id. */
    public void checkMailData(SDKListener<String> listener) {
        List<String> folderIds = new ArrayList<>();
        for (MailServer.Folder folder : server().folders(accountName)) {
            folderIds.add(folder.serverId);
        }
        for (MailServer.Mail mail : server().mails(accountName)) {
            if (!folderIds.contains(mail.folderServerId)) {
                SdkCalls.success(listener, mail.folderServerId);
                return;
            }
        }
        SdkCalls.success(listener, "");
    }

    /** Whether the mail was put in Junk; a mail outside Junk is not spam. */
    public void checkSecondSpamMail(String serverId, SDKListener<SpamCheckResult> listener) {
        MailServer.Mail mail = server().mail(accountName, serverId);
        MailServer.Folder junk = server().folderOfType(accountName, MailServer.FOLDER_JUNK);
        boolean spam = mail != null && junk != null && junk.serverId.equals(mail.folderServerId);
        SdkCalls.success(listener, new SpamCheckResult(spam, spam, null));
    }

    /** Reports the mail as phishing: it goes to Junk. */
    public void reportFishingMail(String serverId, SDKListener<Boolean> listener) {
        SdkCalls.success(listener, moveToType(serverId, MailServer.FOLDER_JUNK));
    }

    /** Marks the mail as spam (to Junk) or trusts it again (back to Inbox). */
    public void reportOrTrustSpamMail(String serverId, boolean spam, SDKListener<Boolean> listener) {
        SdkCalls.success(listener, moveToType(serverId, spam ? MailServer.FOLDER_JUNK : MailServer.FOLDER_INBOX));
    }

    private boolean moveToType(String serverId, int type) {
        MailServer.Folder folder = server().folderOfType(accountName, type);
        if (folder == null) {
            return false;
        }
        List<String> ids = Collections.singletonList(serverId);
        boolean moved = server().move(accountName, ids, folder.serverId) > 0;
        if (moved) {
            changed(CHANGE_MOVE, ids);
        }
        return moved;
    }

    private List<MailSnippetModel> snippets(List<String> serverIds) {
        List<MailSnippetModel> list = new ArrayList<>();
        for (String id : serverIds) {
            MailServer.Mail mail = server().mail(accountName, id);
            if (mail != null) {
                list.add(MailModels.snippet(accountName, mail));
            }
        }
        return list;
    }

    private void changed(int reason, List<String> serverIds) {
        FrameworkDatasourceCenter.getInstance().postContentChanged(MailGroupModel.class, new MailGroupModel(reason, snippets(serverIds)));
    }

    private static List<String> ids(String... serverIds) {
        List<String> ids = new ArrayList<>();
        if (serverIds != null) {
            for (String id : serverIds) {
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }
}
