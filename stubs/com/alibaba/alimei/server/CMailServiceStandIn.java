/*
 * Stand-in for the app server's mail service (CMailIService), in this process and kept in memory:
 * each mail posted into a conversation as a message gets a message id, under which the mail
 * addresses its receivers got it are kept. It starts empty.
 */
package com.alibaba.alimei.server;

import com.alibaba.alimei.idl.model.MailMsgSendReqModel;
import com.alibaba.alimei.idl.service.CMailIService;
import unnamed.AppContextHolder2;
import com.laiwang.idl.client.RequestHandler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CMailServiceStandIn implements CMailIService {

    private final Map<Long, Map<Long, String>> receiversByMessage = new LinkedHashMap<>();
    private final AtomicLong messageIds = new AtomicLong();

    @Override
    public void getMailMessageReceiverMail(Long msgId, RequestHandler<String> handler) {
        Map<Long, String> receivers;
        synchronized (receiversByMessage) {
            receivers = msgId == null ? null : receiversByMessage.get(msgId);
        }
        if (receivers == null) {
            handler.onException("404", "no mail message " + msgId, null);
            return;
        }
        handler.onLoadSuccess(receivers.get(AppContextHolder2.getInstance().getUserContext().getCurrentUid()));
    }

    @Override
    public void sendMailMsgWithUidEmailMap(MailMsgSendReqModel model, String accountEmail, Map<Long, String> uidToEmail,
            RequestHandler<Void> handler) {
        if (model == null || accountEmail == null) {
            handler.onException("400", "no mail to post", null);
            return;
        }
        synchronized (receiversByMessage) {
            receiversByMessage.put(messageIds.incrementAndGet(), uidToEmail == null ? new LinkedHashMap<>() : new LinkedHashMap<>(uidToEmail));
        }
        handler.onLoadSuccess(null);
    }
}
