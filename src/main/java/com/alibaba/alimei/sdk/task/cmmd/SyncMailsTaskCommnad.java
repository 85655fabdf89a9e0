package com.alibaba.alimei.sdk.task.cmmd;

import com.alibaba.alimei.framework.datasource.FrameworkDatasourceCenter;
import com.alibaba.alimei.framework.task.AbstractTaskCommand;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.api.MailModels;
import com.alibaba.alimei.sdk.model.MailGroupModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.server.MailServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the mails of one folder of an account: reads them from the mail server and tells the
 * mail observers (the lists reload).
 */
public class SyncMailsTaskCommnad extends AbstractTaskCommand {

    private final String accountName;
    private final String folderServerId;

    private SyncMailsTaskCommnad(String accountName, String folderServerId) {
        this.accountName = accountName;
        this.folderServerId = folderServerId;
    }

    /** The sync of the account's folder of the local id after a push; null when there is no such folder. */
    public static AbstractTaskCommand buildPushNewMailTaskCommand(String accountName, long folderId) {
        for (MailServer.Folder folder : MailServer.get().folders(accountName)) {
            if (MailModels.folderId(accountName, folder.serverId) == folderId) {
                return new SyncMailsTaskCommnad(accountName, folder.serverId);
            }
        }
        return null;
    }

    @Override
    public void executeCommand() {
        List<MailSnippetModel> mails = new ArrayList<>();
        for (MailServer.Mail mail : MailServer.get().mails(accountName, folderServerId)) {
            mails.add(MailModels.snippet(accountName, mail));
        }
        FrameworkDatasourceCenter.getInstance().postContentChanged(MailGroupModel.class, new MailGroupModel(MailApi.CHANGE_SYNC, mails));
    }
}
