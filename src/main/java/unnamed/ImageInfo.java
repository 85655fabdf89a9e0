package unnamed;

/**
 * An uploaded or picked image: its media id, address and size.
 */
public class ImageInfo {
    public String mediaId;
    public String url;
    public int width;
    public int height;
    /** The picture's file on the device, when it was picked there. */
    public String filePath;
    /** Send the original picture, not a compressed one. */
    public boolean isOriginal;

    public String getMediaId() {
        return mediaId;
    }

    public String getUrl() {
        return url;
    }
}
