package unnamed;

/** One picture of a chat screenshot, and the file it is written to. */
public class ScreenshotItem {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
