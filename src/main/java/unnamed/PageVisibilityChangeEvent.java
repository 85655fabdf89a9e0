package unnamed;

/** Posted when a page of the feed shows or hides. */
public final class PageVisibilityChangeEvent {
    public final String parentPageId;
    public final String pageId;
    public final boolean visible;

    public PageVisibilityChangeEvent(String parentPageId, String pageId, boolean visible) {
        this.parentPageId = parentPageId;
        this.pageId = pageId;
        this.visible = visible;
    }

    public String parentPageId() {
        return parentPageId;
    }

    public String pageId() {
        return pageId;
    }

    public boolean visible() {
        return visible;
    }
}
