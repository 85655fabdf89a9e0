/*
 * Reports whether a calendar folder id is among the folders the calendar server lists, through a
 * callback that runs before checkFolder returns. One shared instance serves every caller.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.calendar.data.server.CalendarServer;

/** Checks a calendar folder against the folders the calendar server holds. */
public final class FolderCheckManager {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final FolderCheckManager INSTANCE = new FolderCheckManager();

    private FolderCheckManager() {
    }

    public static FolderCheckManager getInstance() {
        return INSTANCE;
    }

    public void checkFolder(String folderId, SingleCallback<FolderCheckResult> callback) {
        // A null id counts as unavailable without asking the server. A null callback still
        // triggers the server lookup, but the answer is dropped.
        boolean available = folderId != null && CalendarServer.getInstance().listFolders().contains(folderId);
        if (callback != null) {
            callback.onResult(new FolderCheckResult(available));
        }
    }
}
