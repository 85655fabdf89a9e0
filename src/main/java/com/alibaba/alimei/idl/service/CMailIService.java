package com.alibaba.alimei.idl.service;

import com.alibaba.alimei.idl.model.MailMsgSendReqModel;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;

/**
 * The mail service of the app's server (reached through ServiceLocator): mails posted into
 * conversations as messages, and who received them.
 */
public interface CMailIService {

    /** The mail address of the signed-in user as a receiver of the mail message (null when none). */
    void getMailMessageReceiverMail(Long msgId, RequestHandler<String> handler);

    /**
     * Posts a mail into a group conversation as a message, with the mail addresses its members
     * received it under (by uid).
     */
    void sendMailMsgWithUidEmailMap(MailMsgSendReqModel model, String accountEmail, Map<Long, String> uidToEmail, RequestHandler<Void> handler);
}
