package unnamed;

/**
 * Posted when the user liked or unliked a feed in its recommended-by sheet: the controller that
 * shows this feed toggles its like as a {@link RecommendClickEvent}, which recommends the feed on
 * the server.
 */
public final class RecommendChangedEvent extends RecommendClickEvent {

    public RecommendChangedEvent(String feedId) {
        super(feedId);
    }
}
