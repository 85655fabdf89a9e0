/*
 * Turns a server push for a mail account into per-folder sync commands and change notifications.
 * execute first checks that the SDK and the account are available. It then either syncs only the
 * type-5 folder, or walks the changed folders and maps each folder type to decide whether to run a
 * push-new-mail command, notify folder-change listeners, or skip it. Folders flagged with new mail
 * are collected and posted as one FolderGroupPushModel after the loop. Each return path reports
 * true.
 */
package unnamed;

import com.alibaba.alimei.framework.datasource.FrameworkDatasourceCenter;
import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.framework.task.AbstractTaskCommand;
import com.alibaba.alimei.sdk.datasource.DatasourceCenter;
import com.alibaba.alimei.sdk.datasource.MailboxDatasource;
import com.alibaba.alimei.sdk.db.mail.entry.MailTableEntry;
import com.alibaba.alimei.sdk.model.FolderGroupPushModel;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.push.data.ChangedFolders;
import com.alibaba.alimei.sdk.push.data.ChangedFolders.ChangedFolder;
import com.alibaba.alimei.sdk.push.handler.OnFolderChangeListener;
import com.alibaba.alimei.sdk.push.handler.PushDispatcher;
import com.alibaba.alimei.sdk.task.cmmd.SyncMailsTaskCommnad;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SyncPushDataTask extends SyncTask {
    public final String accountName;
    public final ChangedFolders changedFolders;
    /**
     * When true, changedFolders is ignored and only the mailbox of type 5 is synced.
     */
    public final boolean pushInboxOnly;

    public SyncPushDataTask(String accountName, ChangedFolders changedFolders, boolean pushInboxOnly) {
        this.accountName = accountName;
        this.changedFolders = changedFolders;
        this.pushInboxOnly = pushInboxOnly;
    }

    @Override
    public boolean execute() {
        FolderFilter folderFilter = EventCenter2.getFolderFilter();
        AccountManager accountManager = AlimeiSdk.getAccountManager();
        // A missing SDK or an account that is not logged in ends the task with true; only log
        // lines record it.
        if (accountManager == null) {
            CalendarLogger.log("sync push data error, sdk not initialized---->>");
            MailLog.debug("SyncPushDataTask", "sync push data error, sdk not initialized---->>");
            return true;
        }
        UserAccountModel accountModel = accountManager.getAccountModel(this.accountName);
        if (accountModel == null) {
            String log = new StringBuilder().append("sync push check mAccountName ").append(this.accountName).append(" not login!!!").toString();
            CalendarLogger.log(log);
            MailLog.debug("SyncPushDataTask", log);
            return true;
        }
        MailboxDatasource mailboxDatasource = DatasourceCenter.getMailboxDatasource();
        if (this.pushInboxOnly) {
            MailTableEntry entry = mailboxDatasource.queryMailboxByType(accountModel.getId(), 5);
            if (entry != null) {
                AbstractTaskCommand syncMailsTaskCommnad = SyncMailsTaskCommnad.buildPushNewMailTaskCommand(this.accountName, entry.mId);
                if (syncMailsTaskCommnad != null) {
                    syncMailsTaskCommnad.executeCommand();
                }
            }
            return true;
        } else if (this.changedFolders == null) {
            return true;
        } else {
            boolean serverChangedFolderRecognized = true;
            List<ChangedFolder> folders = this.changedFolders.getFolders();
            // An empty or missing list means the server did not identify the changed folders.
            // Every push-subscribed folder plus the type-5 folder is then synced, but none of them
            // is reported as having new mail.
            if (folders == null || folders.size() == 0) {
                serverChangedFolderRecognized = false;
                CalendarLogger.log(this.accountName + ": 服务器端未识别出变化的文件夹是哪个，客户端将对所有进行了消息订阅的文件夹进行数据的同步处理");
                List<FolderModel> mailFolders = mailboxDatasource.queryAllPushFolders(accountModel.getId());
                FolderModel inbox = mailboxDatasource.queryFolderByType(accountModel.getId(), 5);
                if (inbox != null) {
                    mailFolders.add(inbox);
                }
                // An empty list from the push is extended in place, while a null one is replaced
                // by a new list sized to the folder count.
                if (folders == null) {
                    folders = new ArrayList(mailFolders.size());
                }
                for (FolderModel mailFolder : mailFolders) {
                    ChangedFolder changeFolder = new ChangedFolder();
                    changeFolder.setFolderId(mailFolder.serverId);
                    changeFolder.setFolderType(mailFolder.serverType);
                    folders.add(changeFolder);
                }
            }
            ArrayList<FolderModel> noticeFolders = new ArrayList(folders.size());
            for (ChangedFolder pushFolder : folders) {
                CalendarLogger.log("sync push folder = " + pushFolder);
                int folderType = pushFolder.getFolderType();
                // The mapped type selects the branch, while listeners receive the raw folderType.
                int mappedType = FolderTypeMapper.mapType(folderType);
                // Mapped types 0, 1 and 3 to 6 sync the folder and then fall through to case 2's
                // break; type 2 does nothing.
                switch (mappedType) {
                    case 0:
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        FolderModel folderModel;
                        // Locking on an interned string literal serializes this block across all
                        // SyncPushDataTask instances in the process, so folder lookup, sync and
                        // flag update do not interleave.
                        synchronized ("SyncPushDataTask") {
                            folderModel = mailboxDatasource.queryFolderByServerId(accountModel.getId(), pushFolder.getFolderId());
                            if (folderModel != null) {
                                // With no filter installed, every folder found is synced. The
                                // new-mail flag below is set whether or not the filter allowed the
                                // sync.
                                if (folderFilter != null ? folderFilter.shouldPush(folderModel) : true) {
                                    AbstractTaskCommand pushMailCommand = SyncMailsTaskCommnad.buildPushNewMailTaskCommand(this.accountName, folderModel.getId());
                                    if (pushMailCommand != null) {
                                        pushMailCommand.executeCommand();
                                    }
                                }
                                // Both a server-identified folder list and data type 2 among the
                                // push folder's data types are required. For example, a recognized
                                // folder whose data types lack 2 is synced but not posted.
                                boolean hasNewMail = serverChangedFolderRecognized && ChangedFolder.containDataType(pushFolder.getDataType(), 2);
                                folderModel.hasNewMail = hasNewMail;
                                if (hasNewMail) {
                                    noticeFolders.add(folderModel);
                                }
                            }
                        }
                    case 2:
                        break;
                    default:
                        // Types 65, 70 to 73 and 80 notify every folder-change listener; any other
                        // type, or a null listener list, ends in the default break.
                        switch (mappedType) {
                            case 65:
                            case 70:
                            case 71:
                            case 72:
                            case 73:
                            case 80:
                                List<OnFolderChangeListener> onFolderChangeListeners = PushDispatcher.getFolderChangeListeners();
                                if (onFolderChangeListeners != null) {
                                    // A throwing listener stops notification of the remaining
                                    // listeners for this folder, but the loop over folders goes
                                    // on.
                                    try {
                                        Iterator<OnFolderChangeListener> listenerIterator = onFolderChangeListeners.iterator();
                                        while (listenerIterator.hasNext()) {
                                            listenerIterator.next().onFolderChanged(folderType, this.accountName);
                                        }
                                        break;
                                    } catch (Throwable th) {
                                        break;
                                    }
                                }
                            default:
                                break;
                        }
                }
            }
            // One grouped notification is posted, and only when the push was recognized and at
            // least one folder has new mail.
            if (serverChangedFolderRecognized && noticeFolders.size() > 0) {
                FolderGroupPushModel folderGroupPushModel = new FolderGroupPushModel(accountModel.getId(), this.accountName);
                folderGroupPushModel.setChangedFolders(noticeFolders);
                FrameworkDatasourceCenter.getInstance().postContentChanged(FolderGroupPushModel.class, folderGroupPushModel);
            }
            return true;
        }
    }

    @Override
    public String getTaskName() {
        return "SyncPushDataTask";
    }
}
