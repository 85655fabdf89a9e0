package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;

import com.laiwang.protocol.media.MediaIdEncodingException;
import com.laiwang.protocol.media.MediaType;

/** Addresses of the pictures that chat rows show: media ids made into addresses, sizes read off them. */
public final class ImageUrlBuilder {
    private ImageUrlBuilder() {
    }

    /** What an image address tells of the picture: its size, and whether it is a GIF. */
    public static class MediaInfo {
        public int width;
        public int height;
        public MediaType mediaType;
    }

    /** The address a media id is served at; an address is kept as it is. */
    public static String build(String mediaIdOrUrl) throws MediaIdEncodingException {
        if (MediaIdUtils.isMediaId(mediaIdOrUrl)) {
            return MediaIdUtils.convert(mediaIdOrUrl);
        }
        return mediaIdOrUrl;
    }

    /** Like build, but an id that cannot be made into an address gives null. */
    public static String buildUrl(String mediaIdOrUrl) {
        try {
            return build(mediaIdOrUrl);
        } catch (MediaIdEncodingException e) {
            return null;
        }
    }

    /** Like buildUrl: the address to load. */
    public static String resolveUrl(String mediaIdOrUrl) {
        return buildUrl(mediaIdOrUrl);
    }

    /** The address a media id is shown from. */
    public static String toDisplayUrl(String mediaIdOrUrl) {
        return buildUrl(mediaIdOrUrl);
    }

    /** The address without its query and fragment: the key of the picture in caches. */
    public static String toPlainUrl(String url) {
        if (TextUtils.isEmpty(url) || MediaIdUtils.isMediaId(url)) {
            return url;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /** A media id made into its address; an address, or an id that cannot be converted, stays. */
    public static String normalize(String mediaIdOrUrl) {
        String url = buildUrl(mediaIdOrUrl);
        return url == null ? mediaIdOrUrl : url;
    }

    /** The address a media id is served at, or null when the given text is no media id. */
    public static String resolveAltUrl(String mediaIdOrUrl) {
        return MediaIdUtils.isMediaId(mediaIdOrUrl) ? buildUrl(mediaIdOrUrl) : null;
    }

    /** The picture's size from the address's width and height parameters, or null without them. */
    public static Size parseImageInfo(String url) {
        MediaInfo info = getMediaInfo(url);
        return info == null ? null : new Size(info.width, info.height);
    }

    /** Size and kind of the picture at an address (its width/height parameters and its ending), or null. */
    public static MediaInfo getMediaInfo(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(normalize(url));
        int width = parseInt(uri.getQueryParameter("width"));
        int height = parseInt(uri.getQueryParameter("height"));
        if (width <= 0 || height <= 0) {
            return null;
        }
        MediaInfo info = new MediaInfo();
        info.width = width;
        info.height = height;
        String path = uri.getPath();
        if (path != null && path.toLowerCase(java.util.Locale.ROOT).endsWith(".gif")) {
            info.mediaType = MediaType.IMAGE_GIF;
        }
        return info;
    }

    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
