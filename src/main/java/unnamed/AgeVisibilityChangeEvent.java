/*
 * Immutable event holding a feed page's id, its parent page's id and whether that page is now
 * visible; the public fields can also be read through the accessor methods.
 */
package unnamed;

/** Posted when the visible part of a feed page changed. */
public final class AgeVisibilityChangeEvent {
    public final String parentPageId;
    public final String pageId;
    public final boolean visible;

    public AgeVisibilityChangeEvent(String parentPageId, String pageId, boolean visible) {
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

    public boolean isVisible() {
        return visible;
    }
}
