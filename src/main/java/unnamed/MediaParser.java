package unnamed;

import com.laiwang.protocol.media.MediaType;

import java.util.Locale;

/**
 * Reads media ids (see {@link MediaIdUtils}): whether a text is one, the file it names, and the
 * address it is served at.
 */
public final class MediaParser {
    private MediaParser() {
    }

    public static boolean isMediaId(String text) {
        return MediaIdUtils.isMediaId(text);
    }

    /** The file a media id names, its type read from the key's extension; null for no media id. */
    public static MediaIdInfo parse(String mediaId) {
        if (!isMediaId(mediaId)) {
            return null;
        }
        String key = mediaId.substring(1);
        MediaType type = key.toLowerCase(Locale.ROOT).endsWith(".gif") ? MediaType.IMAGE_GIF : null;
        return new MediaIdInfo(key, type);
    }

    public static String toUrl(String mediaId) {
        return MediaIdUtils.toUrl(mediaId);
    }
}
