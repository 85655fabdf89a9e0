package com.alibaba.alimei.db.datasource;

import com.alibaba.alimei.db.mailchat.CMailChatDraft;
import com.alibaba.alimei.framework.datasource.IDatasource;

/**
 * The drafts of quick (chat-style) mails kept on the device: one per account and new-mail
 * recipient (type 0), or per account and mail replied to (type 1).
 */
public interface CMailChatDraftDatasource extends IDatasource {

    CMailChatDraft queryMailChatDraft(String accountName, String targetAccountName, int type, String mailServerId);

    void saveOrUpdateMailChatDraft(String accountName, String targetAccountName, int type, String draftBody, String mailServerId, String mailSubject);

    void deleteMailChatDraft(String accountName, String targetAccountName, int type, String mailServerId);
}
