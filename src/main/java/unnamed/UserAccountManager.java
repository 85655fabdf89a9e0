package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.dingtalk.userbase.ContactInterface;

/** The signed-in user as the calendar sees it: the user's id and the default-folder choice. */
public final class UserAccountManager {
    private static final UserAccountManager INSTANCE = new UserAccountManager();

    private UserAccountManager() {
    }

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentUserId() {
        return ContactInterface.getInstance().getCurrentUid();
    }

    /** Answers whether the current user has chosen a default calendar folder. */
    public void isDefaultFolderSelected(SingleCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResult(CalendarSyncManager.getInstance().isDefaultFolderSelected(getCurrentUserId()));
        }
    }
}
