package unnamed;

/** Posted when a feed page selects a card: the page and the card's feed id. */
public class FeedItemSelectedEvent {
    public final String parentPageId;
    public final String pageId;
    public final String feedId;

    public FeedItemSelectedEvent(String parentPageId, String pageId, String feedId) {
        this.parentPageId = parentPageId;
        this.pageId = pageId;
        this.feedId = feedId;
    }

    public String parentPageId() {
        return parentPageId;
    }

    public String pageId() {
        return pageId;
    }

    public String feedId() {
        return feedId;
    }
}
