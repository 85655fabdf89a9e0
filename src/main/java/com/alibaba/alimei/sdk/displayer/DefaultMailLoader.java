package com.alibaba.alimei.sdk.displayer;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.sdk.api.MailApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The operations of a mail list on the mails of one account: tags, read flags, moving and
 * deleting, by server id. Tags and moves of a conversation row apply to all its mails.
 */
public class DefaultMailLoader {

    private final MailApi mailApi;

    public DefaultMailLoader(String accountName) {
        this.mailApi = new MailApi(accountName);
    }

    public void addAndRemoveTag(boolean conversation, List<String> addTags, List<String> removeTags,
            SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        mailApi.addAndRemoveTag(conversation, addTags == null ? null : new ArrayList<>(addTags),
                removeTags == null ? null : new ArrayList<>(removeTags), listener, serverIds);
    }

    public void changeMailReadStatus(boolean conversation, boolean read, SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        mailApi.changeMailReadStatus(read, listener, serverIds);
    }

    /** Deletes the mails (the server is the only store, so onServer changes nothing). */
    public void deleteMailByServerId(boolean onServer, SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        mailApi.deleteMailByServerId(listener, serverIds);
    }

    public void moveMailToNewFolder(boolean conversation, long folderId, SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        mailApi.moveMailToNewFolder(conversation, folderId, listener, serverIds);
    }
}
