package unnamed;

import com.laiwang.protocol.media.MediaType;

/**
 * What a media id tells about its file: its key and its media type (null for a kind the app does
 * not tell apart).
 */
public class MediaIdInfo {
    private final String key;
    private final MediaType mediaType;

    public MediaIdInfo(String key, MediaType mediaType) {
        this.key = key;
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
