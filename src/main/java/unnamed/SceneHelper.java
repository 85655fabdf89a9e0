package unnamed;

/** Whether the badge's mini-app page has been shown, for the module's scene handling. */
public class SceneHelper {
    private boolean pageShown;

    public void init() {
        pageShown = false;
    }

    public void setPageShown(boolean shown) {
        pageShown = shown;
    }
}
