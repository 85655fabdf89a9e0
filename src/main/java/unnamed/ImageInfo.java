package unnamed;

/**
 * An uploaded or picked image: its media id, address and size.
 */
public class ImageInfo {
    public String mediaId;
    public String url;
    public int width;
    public int height;

    public String getMediaId() {
        return mediaId;
    }

    public String getUrl() {
        return url;
    }
}
