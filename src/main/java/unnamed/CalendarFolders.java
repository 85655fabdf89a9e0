package unnamed;

/** The ids of the user's own folders: the calendar's and the todos'. */
public final class CalendarFolders {
    private static final CalendarFolders INSTANCE = new CalendarFolders();

    private CalendarFolders() {
    }

    public static CalendarFolders getInstance() {
        return INSTANCE;
    }

    public String getCalendarFolderId() {
        return "calendar";
    }

    public String getTodoFolderId() {
        return "todo";
    }
}
