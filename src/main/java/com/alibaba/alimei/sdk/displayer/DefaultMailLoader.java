package com.alibaba.alimei.sdk.displayer;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.sdk.api.MailApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The operations of a mail list on the mails of one account: tags, read flags, moving and
 * deleting, by server id. A conversation's operation applies to the mails named.
 */
public class DefaultMailLoader {

    private final MailApi mailApi;

    public DefaultMailLoader(String accountName) {
        this.mailApi = new MailApi(accountName);
    }

    public void addAndRemoveTag(boolean conversation, List<String> addTags, List<String> removeTags,
            SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        mailApi.changeTags(ids(serverIds), addTags == null ? null : new ArrayList<>(addTags),
                removeTags == null ? null : new ArrayList<>(removeTags), listener);
    }

    public void changeMailReadStatus(boolean conversation, boolean read, SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        mailApi.changeMailReadStatus(read, listener, serverIds);
    }

    public void deleteMailByServerId(boolean conversation, SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        mailApi.deleteMailByServerId(listener, serverIds);
    }

    public void moveMailToNewFolder(boolean conversation, long folderId, SDKListener<SDKListener.EmptyResult> listener, String... serverIds) {
        mailApi.moveMails(folderId, ids(serverIds), listener);
    }

    private static List<String> ids(String... serverIds) {
        return serverIds == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(serverIds));
    }
}
