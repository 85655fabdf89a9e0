package unnamed;

/**
 * The conversation list's side panel: whether it is enabled, and the reports of how it was opened
 * and which category was tapped in it.
 */
public final class SideDrawerState {
    public static final SideDrawerState INSTANCE = new SideDrawerState();

    private boolean sidePanelEnabled = true;

    public void setSidePanelEnabled(boolean enabled) {
        sidePanelEnabled = enabled;
    }

    public void reportOpenByButton() {
        SpmTracker.getInstance().ctrlClicked("Page_Chat_List_SidePanel_Open_Button");
    }

    public void reportOpenBySwipe() {
        SpmTracker.getInstance().ctrlClicked("Page_Chat_List_SidePanel_Open_Swipe");
    }

    public void reportCategoryClick(long categoryId) {
        SpmTracker.getInstance().ctrlClicked("Page_Chat_List_SidePanel_Category_" + categoryId);
    }
}
