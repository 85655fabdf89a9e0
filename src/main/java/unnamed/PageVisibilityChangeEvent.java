package unnamed;

/** Posted when a page of the feed shows or hides. */
public final class PageVisibilityChangeEvent {
    public final String parentPageId;
    public final String pageId;
    public final boolean isShow;

    public PageVisibilityChangeEvent(String parentPageId, String pageId, boolean isShow) {
        this.parentPageId = parentPageId;
        this.pageId = pageId;
        this.isShow = isShow;
    }

    public String parentPageId() {
        return parentPageId;
    }

    public String pageId() {
        return pageId;
    }

    public boolean isShow() {
        return isShow;
    }

    /** The same flag, as the card holders read it. */
    public boolean isVisible() {
        return isShow;
    }
}
