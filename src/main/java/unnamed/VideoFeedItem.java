package unnamed;

/** The video a video card plays: its address and its cover image. */
public class VideoFeedItem {
    public String videoUrl;
    public String coverImage;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverImage;
    }
}
