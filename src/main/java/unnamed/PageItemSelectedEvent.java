package unnamed;

/** A card was selected (see {@link FeedItemSelectedEvent}, which its subscribers observe). */
public class PageItemSelectedEvent extends FeedItemSelectedEvent {
    public PageItemSelectedEvent(String parentPageId, String pageId, String feedId) {
        super(parentPageId, pageId, feedId);
    }
}
