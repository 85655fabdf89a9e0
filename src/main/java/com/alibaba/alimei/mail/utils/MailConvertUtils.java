/*
 * Builds the conversation-message form of a mail from a list snippet, copying its server, message
 * and local ids, the sender's address, the signed-in account as receiver, and a sent-or-received
 * type.
 */
package com.alibaba.alimei.mail.utils;

import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;

/**
 * A mail of a list as a conversation message carries it.
 */
public final class MailConvertUtils {

    private MailConvertUtils() {
    }

    public static MailDo toMailDo(MailSnippetModel model, String accountName) {
        MailDo mailDo = new MailDo();
        mailDo.mailId = model.serverId;
        mailDo.mailMessageID = model.messageId;
        mailDo.mailLocalUUID = String.valueOf(model.id);
        mailDo.mailAddress = model.from == null ? null : model.from.address;
        mailDo.mailReceiverEmail = accountName;
        // The type is 0 for a mail in the sent folder and 1 for every other folder, so a mail read
        // from the inbox counts as received.
        mailDo.mailType = model.isSendFolder() ? 0 : 1;
        return mailDo;
    }
}
