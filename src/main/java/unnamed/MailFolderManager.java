package unnamed;

import com.alibaba.android.calendar.data.server.CalendarServer;

import java.util.ArrayList;
import java.util.List;

/** The calendar folders that mail accounts bring, as last loaded from the calendar server. */
public final class MailFolderManager {
    private static final MailFolderManager INSTANCE = new MailFolderManager();
    private final List<String> folders = new ArrayList<>();

    private MailFolderManager() {
    }

    public static MailFolderManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the loaded folders (the language or the account changed). */
    public synchronized void reset() {
        folders.clear();
    }

    public synchronized void refreshAliMailFolders() {
        folders.clear();
        folders.addAll(CalendarServer.getInstance().listFolders());
    }
}
