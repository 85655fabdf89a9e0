package unnamed;

import com.alibaba.alimei.sdk.model.FolderModel;

/**
 * Which folders a mail push syncs: the Inbox, and the folders whose push is on.
 */
public class FolderFilter {

    public boolean shouldPush(FolderModel folder) {
        return folder != null && (folder.isInboxFolder() || folder.isPush);
    }
}
