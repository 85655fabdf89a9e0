package unnamed;

/** A card was selected (see {@link FeedItemSelectedEvent}, which its subscribers observe). */
public class FeedSelectedEvent extends FeedItemSelectedEvent {
    public FeedSelectedEvent(String parentPageId, String pageId, String feedId) {
        super(parentPageId, pageId, feedId);
    }
}
