package unnamed;

/** Asks the controller that shows this feed to toggle its like. */
public class RecommendClickEvent {
    public final String feedId;

    public RecommendClickEvent(String feedId) {
        this.feedId = feedId;
    }

    public String feedId() {
        return feedId;
    }
}
