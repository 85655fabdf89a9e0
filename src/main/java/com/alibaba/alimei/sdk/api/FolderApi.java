package com.alibaba.alimei.sdk.api;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.server.MailServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders of one account on the mail server.
 */
public class FolderApi {

    private final String accountName;

    public FolderApi(String accountName) {
        this.accountName = accountName;
    }

    /** All the account's folders, in the server's order. */
    public void queryAllFolders(SDKListener<List<FolderModel>> listener) {
        List<FolderModel> list = new ArrayList<>();
        for (MailServer.Folder folder : MailServer.get().folders(accountName)) {
            list.add(MailModels.folder(accountName, folder));
        }
        SdkCalls.success(listener, list);
    }

    /** The folders whose new mail can be pushed: every mail folder but Drafts, Outbox and Sent. */
    public void queryAllMailPushableFolders(SDKListener<List<FolderModel>> listener) {
        List<FolderModel> list = new ArrayList<>();
        for (MailServer.Folder folder : MailServer.get().folders(accountName)) {
            if (folder.type != MailServer.FOLDER_DRAFT && folder.type != MailServer.FOLDER_OUTGOING && folder.type != MailServer.FOLDER_SENT) {
                list.add(MailModels.folder(accountName, folder));
            }
        }
        SdkCalls.success(listener, list);
    }

    /** Stores the push switch of each given folder; true when every folder was found. */
    public void updateMailPushFolders(List<FolderModel> folders, SDKListener<Boolean> listener) {
        boolean all = true;
        if (folders != null) {
            for (FolderModel folder : folders) {
                all &= folder != null && MailServer.get().setPush(accountName, folder.serverId, folder.isPush);
            }
        }
        SdkCalls.success(listener, all);
    }

    /** The account's folder of the type (null when none). */
    public void queryFolderByType(int type, SDKListener<FolderModel> listener) {
        MailServer.Folder folder = MailServer.get().folderOfType(accountName, type);
        SdkCalls.success(listener, folder == null ? null : MailModels.folder(accountName, folder));
    }

    /** The folder of the local id (null when none). */
    public void queryFolderById(long folderId, SDKListener<FolderModel> listener) {
        for (MailServer.Folder folder : MailServer.get().folders(accountName)) {
            if (MailModels.folderId(accountName, folder.serverId) == folderId) {
                SdkCalls.success(listener, MailModels.folder(accountName, folder));
                return;
            }
        }
        SdkCalls.success(listener, null);
    }

    /** The folder that holds the mail (null when there is no such mail). */
    public void queryFolderByMailServerId(String mailServerId, SDKListener<FolderModel> listener) {
        MailServer.Mail mail = MailServer.get().mail(accountName, mailServerId);
        MailServer.Folder folder = mail == null ? null : MailServer.get().folder(accountName, mail.folderServerId);
        SdkCalls.success(listener, folder == null ? null : MailModels.folder(accountName, folder));
    }

    /** Reloads the folder list from the server and tells the account's displayers. */
    public void startSyncFolder(boolean force) {
        AccountDisplayer.get().forceReload();
    }
}
