package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.wukong.Callback;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the calendar in step with the calendar server: syncing loads the shown month again from
 * the server into the event store; it also keeps, in memory, each user's default-folder choice,
 * the folders marked as checked and the users the calendar is shared with.
 */
public final class CalendarSyncManager {
    private static final CalendarSyncManager INSTANCE = new CalendarSyncManager();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<Long, Boolean> defaultFolderSelected = new ConcurrentHashMap<>();
    private final Map<String, Boolean> checkedFolders = new ConcurrentHashMap<>();
    private final Set<Long> sharedToUsers = ConcurrentHashMap.newKeySet();

    private CalendarSyncManager() {
    }

    public static CalendarSyncManager getInstance() {
        return INSTANCE;
    }

    /** Loads the month around the shown day again from the server. */
    public void syncAll() {
        java.util.Calendar shown = java.util.Calendar.getInstance();
        long current = CalendarDateUtils.getCurrentDate();
        if (current > 0) {
            shown.setTimeInMillis(current);
        }
        AggregatedEventManager.getInstance().loadAllEvent(CalendarBean.of(shown), true);
    }

    /** Mail calendars are merged on the server here, so their events come with {@link #syncAll()}. */
    public void syncMailEvents() {
        Logger7.info("[CalendarSyncManager] mail events come with the calendar sync");
    }

    public void syncMailFolders() {
        MailFolderManager.getInstance().refreshAliMailFolders();
    }

    public void clearAliMailData() {
        MailFolderManager.getInstance().reset();
    }

    /** Hands the server's calendar folders to {@code callback}, when one is given. */
    public void loadAllFolderList(SingleCallback<List<String>> callback) {
        List<String> folders = CalendarServer.getInstance().listFolders();
        if (callback != null) {
            callback.onResult(folders);
        }
    }

    public void setDefaultFolder(long userId, boolean selected) {
        defaultFolderSelected.put(userId, selected);
    }

    boolean isDefaultFolderSelected(long userId) {
        return Boolean.TRUE.equals(defaultFolderSelected.get(userId));
    }

    public void markFolderChecked(String folderId, boolean checked) {
        if (folderId != null) {
            checkedFolders.put(folderId, checked);
        }
    }

    /** Runs {@code task} off the main thread, one task after another. */
    public void postTask(Runnable task) {
        worker.execute(task);
    }

    /** Stops sharing the calendar with {@code uids}. */
    public void stopShareToUsers(List<Long> uids, Callback<Void> callback) {
        if (uids != null) {
            sharedToUsers.removeAll(uids);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void uploadReportData() {
        SpmTracker.getInstance().customEvent("calendar_report_upload", null);
    }
}
