package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.laiwang.protocol.media.MediaIdEncodingException;

/**
 * Media ids and the addresses they stand for. A media id is "@" followed by the stored file's key;
 * the file is served at {@link #MEDIA_URL_PREFIX} followed by the key. A text that is no media id
 * (an address, a resource) is kept as given.
 */
public final class MediaIdUtils {
    public static final String MEDIA_URL_PREFIX = "https://files.example/media/";
    private static final String MEDIA_ID_PREFIX = "@";

    private MediaIdUtils() {
    }

    public static boolean isMediaId(String text) {
        return !TextUtils.isEmpty(text) && text.startsWith(MEDIA_ID_PREFIX) && text.length() > 1;
    }

    public static boolean g(String text) {
        return isMediaId(text);
    }

    /** The address of a media id; any other text as given. */
    public static String toUrl(String mediaIdOrUrl) {
        return isMediaId(mediaIdOrUrl) ? MEDIA_URL_PREFIX + Uri.encode(mediaIdOrUrl.substring(1)) : mediaIdOrUrl;
    }

    /** The address of a media id, as {@link #toUrl}; declared with the transport's encoding error. */
    public static String toHttpUrl(String mediaIdOrUrl) throws com.laiwang.protocol.media.MediaIdEncodingException {
        return toUrl(mediaIdOrUrl);
    }

    public static String toMediaUrl(String mediaIdOrUrl) {
        return toUrl(mediaIdOrUrl);
    }

    public static String mediaIdToUrl(String mediaIdOrUrl) {
        return toUrl(mediaIdOrUrl);
    }

    public static String resolveMedia(String mediaIdOrUrl) {
        return toUrl(mediaIdOrUrl);
    }

    /** The address of a media id; an error for a text that is no media id. */
    public static String convert(String mediaId) throws MediaIdEncodingException {
        if (!isMediaId(mediaId)) {
            throw new MediaIdEncodingException("not a media id: " + mediaId);
        }
        return toUrl(mediaId);
    }

    public static String convertMediaId(String mediaId) throws MediaIdEncodingException {
        return convert(mediaId);
    }

    public static String decodeMediaId(String mediaId) throws MediaIdEncodingException {
        return convert(mediaId);
    }

    public static String k(String mediaId) throws MediaIdEncodingException {
        return convert(mediaId);
    }

    /** The media id a media address stands for; the text itself when it is a media id; else null. */
    public static String extractMediaId(String url) {
        if (isMediaId(url)) {
            return url;
        }
        if (url != null && url.startsWith(MEDIA_URL_PREFIX) && url.length() > MEDIA_URL_PREFIX.length()) {
            return MEDIA_ID_PREFIX + Uri.decode(url.substring(MEDIA_URL_PREFIX.length()));
        }
        return null;
    }
}
