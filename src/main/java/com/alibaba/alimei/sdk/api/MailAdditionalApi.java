package com.alibaba.alimei.sdk.api;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailReadStatusModel;
import com.alibaba.alimei.sdk.model.RevokeStatusModel;
import com.alibaba.alimei.server.MailServer;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.FolderPushSetting;

/**
 * The mail server's extra services for one account: tags, recalling sent mail, who has read a
 * sent mail, and the push settings.
 */
public class MailAdditionalApi {

    /** Recall states: not recalled, recalled. */
    public static final int REVOKE_NONE = 0;
    public static final int REVOKE_DONE = 1;

    private final String accountName;

    public MailAdditionalApi(String accountName) {
        this.accountName = accountName;
    }

    public void addMailTag(String serverId, String tag, SDKListener<SDKListener.EmptyResult> listener) {
        new MailApi(accountName).addMailTag(serverId, tag, listener);
    }

    public void removeMailTag(String serverId, String tag, SDKListener<SDKListener.EmptyResult> listener) {
        new MailApi(accountName).removeMailTag(serverId, tag, listener);
    }

    /** Recalls a sent mail from its recipients' mailboxes; true when the mail was found. */
    public void revokeMail(String serverId, SDKListener<Boolean> listener) {
        boolean found = MailServer.get().revoke(accountName, serverId) >= 0;
        SdkCalls.success(listener, found);
    }

    public void queryRevokeMailStatus(String serverId, SDKListener<RevokeStatusModel> listener) {
        MailServer.Mail mail = MailServer.get().mail(accountName, serverId);
        if (mail == null) {
            SdkCalls.failure(listener, "404", "no mail " + serverId);
            return;
        }
        SdkCalls.success(listener, revokeStatus(mail));
    }

    /** The recall state of every mail of the Sent folder, by server id. */
    public void queryAllRevokeMailStatus(SDKListener<Map<String, RevokeStatusModel>> listener) {
        Map<String, RevokeStatusModel> map = new LinkedHashMap<>();
        MailServer.Folder sent = MailServer.get().folderOfType(accountName, MailServer.FOLDER_SENT);
        if (sent != null) {
            for (MailServer.Mail mail : MailServer.get().mails(accountName, sent.serverId)) {
                map.put(mail.serverId, revokeStatus(mail));
            }
        }
        SdkCalls.success(listener, map);
    }

    private static RevokeStatusModel revokeStatus(MailServer.Mail mail) {
        RevokeStatusModel model = new RevokeStatusModel();
        model.mStatus = mail.tags.contains("revoked") ? REVOKE_DONE : REVOKE_NONE;
        return model;
    }

    /** How many recipients of a sent mail have read it (the timeout is how long the caller waits). */
    public void queryMailReadStatus(String serverId, long timeout, SDKListener<MailReadStatusModel> listener) {
        MailServer.Mail mail = MailServer.get().mail(accountName, serverId);
        if (mail == null) {
            SdkCalls.failure(listener, "404", "no mail " + serverId);
            return;
        }
        Map<String, Boolean> state = MailServer.get().readState(accountName, mail.messageId);
        MailReadStatusModel model = new MailReadStatusModel();
        model.mailServerId = serverId;
        model.totalCount = state.size();
        for (Boolean read : state.values()) {
            if (read) {
                model.readCount++;
            }
        }
        SdkCalls.success(listener, model);
    }

    /** Stores which folders push new mail; the account switch is kept as the "push" setting. */
    public void setFoldersPushSetting(FolderPushSetting setting, SDKListener<Boolean> listener) {
        MailServer server = MailServer.get();
        boolean ok = server.putSetting(accountName, "push", String.valueOf(setting.isAccountPush()));
        for (Map.Entry<String, Boolean> entry : setting.getFolderPushMap().entrySet()) {
            ok &= server.setPush(accountName, entry.getKey(), entry.getValue());
        }
        SdkCalls.success(listener, ok);
    }
}
