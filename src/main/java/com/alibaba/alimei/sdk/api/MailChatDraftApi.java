/*
 * Keeps an account's quick-mail drafts in a datasource that FrameworkDatasourceCenter looks up.
 * Each draft is keyed by the owning account, a target account, a kind and a mail server id. The
 * boolean reply picks the kind: REPLY when true, NEW_MAIL when false. Every answer goes to the
 * listener through SdkCalls, so it arrives later on the main thread.
 */
package com.alibaba.alimei.sdk.api;

import com.alibaba.alimei.db.datasource.CMailChatDraftDatasource;
import com.alibaba.alimei.db.datasource.impl.CMailChatDraftDatasourceImpl;
import com.alibaba.alimei.db.mailchat.CMailChatDraft;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.datasource.FrameworkDatasourceCenter;

/**
 * The quick-mail drafts of one account: a new mail's by its recipient, a reply's by the mail
 * replied to.
 */
public class MailChatDraftApi {

    private final String accountName;

    public MailChatDraftApi(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Looked up again on each call by the implementation class, then cast to the interface.
     */
    private static CMailChatDraftDatasource datasource() {
        return (CMailChatDraftDatasource) FrameworkDatasourceCenter.getInstance().getDatasourceInstance(CMailChatDraftDatasourceImpl.class);
    }

    /**
     * Whatever the datasource returns for the four keys is passed to the listener unchanged.
     */
    public void queryMailChatDraft(String targetAccountName, boolean reply, String mailServerId, SDKListener<CMailChatDraft> listener) {
        SdkCalls.success(listener, datasource().queryMailChatDraft(accountName, targetAccountName, reply ? CMailChatDraft.REPLY : CMailChatDraft.NEW_MAIL, mailServerId));
    }

    public void saveOrUpdateMailChatDraft(String targetAccountName, boolean reply, String body, String mailServerId, String subject,
            SDKListener<Boolean> listener) {
        datasource().saveOrUpdateMailChatDraft(accountName, targetAccountName, reply ? CMailChatDraft.REPLY : CMailChatDraft.NEW_MAIL, body, mailServerId, subject);
        // True is reported whenever the save returns; if it throws, the exception goes to the
        // caller and the listener is never called.
        SdkCalls.success(listener, true);
    }

    public void deleteMailChatDraft(String targetAccountName, boolean reply, String mailServerId, SDKListener<Boolean> listener) {
        datasource().deleteMailChatDraft(accountName, targetAccountName, reply ? CMailChatDraft.REPLY : CMailChatDraft.NEW_MAIL, mailServerId);
        SdkCalls.success(listener, true);
    }
}
