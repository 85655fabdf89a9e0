package unnamed;

/** The video of a video card (see {@link VideoFeedItem}). */
public class VideoItemData extends VideoFeedItem {
}
