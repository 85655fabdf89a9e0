/*
 * Turns MailServer mails, folders, addresses and attachments into SDK models, and turns address
 * and attachment models back into server objects for sending. Local numeric ids are derived, not
 * stored: mails and attachments parse their server id, and folders hash the account name together
 * with the folder server id. The same inputs therefore always give the same id. snippet and detail
 * share fill; detail adds bcc, both bodies and attachments. fill also asks MailServer.get() for
 * the mail's folder to learn its type.
 */
package com.alibaba.alimei.sdk.api;

import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.server.MailServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns what the mail server keeps into the SDK's models, and back.
 */
public final class MailModels {

    private MailModels() {
    }

    /** A mail's local id: the server's id, which is a number unique on the server. */
    public static long localId(String serverId) {
        // A null or non-numeric id such as "abc" throws NumberFormatException and maps to 0, so
        // all such mails share local id 0.
        try {
            return Long.parseLong(serverId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static FolderModel folder(String accountName, MailServer.Folder folder) {
        FolderModel model = new FolderModel();
        model.id = folderId(accountName, folder.serverId);
        model.serverId = folder.serverId;
        model.name = folder.name;
        model.type = folder.type;
        model.serverType = folder.type;
        model.isPush = folder.push;
        return model;
    }

    /** The local id of a folder: stable for the account and the folder's server id. */
    public static long folderId(String accountName, String folderServerId) {
        // The lower-cased account hash is shifted left 16 bits, then XORed with the folder hash,
        // so account case does not matter. A null account hashes as the string "null". A negative
        // folder hash is sign-extended before the XOR and flips the account's upper bits too.
        return Math.abs(((long) String.valueOf(accountName).toLowerCase().hashCode() << 16) ^ folderServerId.hashCode());
    }

    public static MailSnippetModel snippet(String accountName, MailServer.Mail mail) {
        MailSnippetModel model = new MailSnippetModel();
        fill(accountName, model, mail);
        return model;
    }

    public static MailDetailModel detail(String accountName, MailServer.Mail mail) {
        MailDetailModel model = new MailDetailModel();
        fill(accountName, model, mail);
        model.bcc = addresses(mail.bcc);
        model.htmlContent = mail.html;
        model.textContent = mail.text;
        // The bodies come straight from the server mail, so the model counts as loaded even when
        // html is null.
        model.hasMailHtmlBodyLoaded = true;
        model.attachments = attachments(mail.attachments);
        // Always an empty list, never null.
        model.bigAttacments = new ArrayList<>();
        return model;
    }

    private static void fill(String accountName, MailSnippetModel model, MailServer.Mail mail) {
        model.id = localId(mail.serverId);
        model.serverId = mail.serverId;
        model.messageId = mail.messageId;
        model.folderId = folderId(accountName, mail.folderServerId);
        // A folder the server does not know leaves folderType at 0.
        MailServer.Folder folder = MailServer.get().folder(accountName, mail.folderServerId);
        model.folderType = folder == null ? 0 : folder.type;
        model.from = address(mail.from);
        model.fromAddress = mail.from == null ? null : mail.from.address;
        model.subject = mail.subject;
        model.snippet = snippetOf(mail);
        model.timeStamp = mail.time;
        model.isRead = mail.read;
        model.hasAttachment = mail.attachments != null && !mail.attachments.isEmpty();
        // A copy, so editing the model's tags does not change the server mail's list.
        model.tags = new ArrayList<>(mail.tags);
        model.conversationId = mail.threadId;
        model.to = addresses(mail.to);
        model.cc = addresses(mail.cc);
        model.uid = mail.serverId;
        model.hasBeenRepliedTo = mail.answered;
        model.hasBeenForwarded = mail.forwarded;
    }

    private static String snippetOf(MailServer.Mail mail) {
        String text = mail.text;
        // Plain text is preferred; the HTML is flattened to text only when there is no text.
        if (text == null && mail.html != null) {
            text = android.text.Html.fromHtml(mail.html, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
        }
        if (text == null) {
            return "";
        }
        // Whitespace runs become single spaces, then the text is cut to 100 characters: "  Hi\n\n
        // there " becomes "Hi there".
        text = text.trim().replaceAll("\\s+", " ");
        return text.length() > 100 ? text.substring(0, 100) : text;
    }

    public static AddressModel address(MailServer.Address address) {
        return address == null ? null : new AddressModel(address.name, address.address);
    }

    public static List<AddressModel> addresses(List<MailServer.Address> list) {
        List<AddressModel> models = new ArrayList<>();
        if (list != null) {
            for (MailServer.Address a : list) {
                // A null entry maps to a null model rather than being skipped.
                models.add(address(a));
            }
        }
        return models;
    }

    public static List<MailServer.Address> toServer(List<AddressModel> list) {
        List<MailServer.Address> addresses = new ArrayList<>();
        if (list != null) {
            for (AddressModel model : list) {
                if (model != null && model.address != null && !model.address.trim().isEmpty()) {
                    addresses.add(new MailServer.Address(model.alias, model.address.trim()));
                }
            }
        }
        return addresses;
    }

    public static List<AttachmentModel> attachments(List<MailServer.Attachment> list) {
        List<AttachmentModel> models = new ArrayList<>();
        if (list != null) {
            for (MailServer.Attachment a : list) {
                AttachmentModel model = new AttachmentModel();
                // The server id goes into attachmentId; the numeric id is parsed from it and is 0
                // when it is not a number.
                model.attachmentId = a.id;
                model.id = localId(a.id);
                model.name = a.name;
                model.size = a.size;
                model.contentUri = a.contentUri;
                models.add(model);
            }
        }
        return models;
    }

    public static List<MailServer.Attachment> attachmentsToServer(List<AttachmentModel> list) {
        List<MailServer.Attachment> attachments = new ArrayList<>();
        if (list != null) {
            for (AttachmentModel model : list) {
                if (model != null) {
                    // Null models are skipped, and attachmentId is sent back as the server id.
                    attachments.add(new MailServer.Attachment(model.attachmentId, model.name, model.size, model.contentUri));
                }
            }
        }
        return attachments;
    }
}
