/*
 * Carries one show or hide change of a feed page, naming the page and its parent page; the fields
 * are final, set once in the constructor.
 */
package unnamed;

/** Posted when a feed page shows or hides. */
public final class FeedVisibleEvent {
    public final String parentPageId;
    public final String pageId;
    public final boolean visible;

    public FeedVisibleEvent(String parentPageId, String pageId, boolean visible) {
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
