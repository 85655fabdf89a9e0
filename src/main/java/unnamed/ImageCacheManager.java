package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where pictures of chat messages are kept once loaded: an address (or cache key) maps to the local
 * file or the address it was cached under.
 */
public final class ImageCacheManager {
    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    private final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    private ImageCacheManager() {
    }

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    /** Stores what key is cached as; a null value forgets the key. */
    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }

    /** Remembers that a picture's address is cached under the given id. */
    public void putUrlMapping(String url, String imageId) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(imageId)) {
            cache.put(url, imageId);
        }
    }

    /** What the address is cached as, or null. */
    public String getCachedUrl(String url) {
        return url == null ? null : cache.get(url);
    }

    /** The local file the address is cached in, when that file still exists; else null. */
    public String getLocalPath(String url) {
        String cached = getCachedUrl(url);
        if (cached == null) {
            return null;
        }
        String path = cached.startsWith("file://") ? cached.substring("file://".length()) : cached;
        return new File(path).isFile() ? path : null;
    }

    /** The cached address when there is one, else the address itself. */
    public String resolveUrl(String url) {
        String cached = getCachedUrl(url);
        return TextUtils.isEmpty(cached) ? url : cached;
    }
}
