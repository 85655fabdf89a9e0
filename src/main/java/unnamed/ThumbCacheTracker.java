package unnamed;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * How often a chat page found its pictures' thumbnails in the image cache: each lookup is told with
 * whether the key was cached, and kept for the page.
 */
public final class ThumbCacheTracker {
    private static final Map<Activity, ThumbCacheTracker> TRACKERS = new WeakHashMap<>();

    private final List<String> hits = new ArrayList<>();
    private final List<String> misses = new ArrayList<>();

    private ThumbCacheTracker() {
    }

    /** The page's tracker. */
    public static synchronized ThumbCacheTracker get(Activity activity) {
        ThumbCacheTracker tracker = TRACKERS.get(activity);
        if (tracker == null) {
            tracker = new ThumbCacheTracker();
            TRACKERS.put(activity, tracker);
        }
        return tracker;
    }

    /** Records whether the message's thumbnail key is in the image cache. */
    public synchronized void hitAndCommit(String key, Message message) {
        if (key == null) {
            return;
        }
        ImageMagician magician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        if (magician != null && magician.hasImageCache(key)) {
            hits.add(key);
        } else {
            misses.add(key);
        }
    }

    public synchronized int getHitCount() {
        return hits.size();
    }

    public synchronized int getMissCount() {
        return misses.size();
    }
}
