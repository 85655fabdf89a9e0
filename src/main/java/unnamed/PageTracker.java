package unnamed;

/**
 * Tracks the pages of the home screen: each return to the conversation list is reported.
 */
public final class PageTracker {
    public static final PageTracker INSTANCE = new PageTracker();

    public void onHomeResume() {
        SpmTracker.getInstance().ctrlClicked("Page_Chat_List_Resume");
    }
}
