/*
 * Maps a local account id back to an account name by scanning the signed-in user's accounts. It
 * then reads that account's folders from MailServer and turns each into a FolderModel through
 * MailModels. Every query gives null, or an empty list, when no account matches the id or the
 * server has no such folder.
 */
package com.alibaba.alimei.sdk.datasource;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.datasource.IDatasource;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.MailModels;
import com.alibaba.alimei.sdk.db.mail.entry.MailTableEntry;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.server.MailServer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;

/**
 * The folders (mailboxes) of the signed-in user's mail accounts, found by the account's local id.
 */
public class MailboxDatasource implements IDatasource {

    /**
     * An account matches when MailModels.folderId, given its name and an empty folder key, equals
     * accountId. The first match in the account list wins, and the result is null when none
     * matches. Each call walks the whole list again.
     */
    private static String accountName(long accountId) {
        for (CMailAccountModel account : AccountApi.get().getAccountModels(AccountManager.getInstance().getCurrentUserId())) {
            if (MailModels.folderId(account.accountName, "") == accountId) {
                return account.accountName;
            }
        }
        return null;
    }

    public MailTableEntry queryMailboxByType(long accountId, int type) {
        FolderModel folder = queryFolderByType(accountId, type);
        if (folder == null) {
            return null;
        }
        // Only the local id is filled in; every other field of the entry keeps its default.
        MailTableEntry entry = new MailTableEntry();
        entry.mId = folder.id;
        return entry;
    }

    public FolderModel queryFolderByType(long accountId, int type) {
        String name = accountName(accountId);
        MailServer.Folder folder = name == null ? null : MailServer.get().folderOfType(name, type);
        return folder == null ? null : MailModels.folder(name, folder);
    }

    /** The folders whose push is on, in a list the caller may add to. */
    public List<FolderModel> queryAllPushFolders(long accountId) {
        // The list is built fresh on each call and stays empty when the account id is unknown.
        List<FolderModel> list = new ArrayList<>();
        String name = accountName(accountId);
        if (name != null) {
            for (MailServer.Folder folder : MailServer.get().folders(name)) {
                // Folders whose push flag is off are skipped; the kept ones stay in the order
                // MailServer.folders gives them.
                if (folder.push) {
                    list.add(MailModels.folder(name, folder));
                }
            }
        }
        return list;
    }

    public FolderModel queryFolderByServerId(long accountId, String serverId) {
        String name = accountName(accountId);
        MailServer.Folder folder = name == null ? null : MailServer.get().folder(name, serverId);
        return folder == null ? null : MailModels.folder(name, folder);
    }
}
