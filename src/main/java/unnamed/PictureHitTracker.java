package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/** Records, for one chat screen, that a picture row's picture was asked for under a cache key. */
public final class PictureHitTracker {
    private final Activity activity;

    private PictureHitTracker(Activity activity) {
        this.activity = activity;
    }

    public static PictureHitTracker getInstance(Activity activity) {
        return new PictureHitTracker(activity);
    }

    public void hitAndCommit(String cacheKey, Message message) {
        if (cacheKey != null) {
            MessageTracker.trackImageLoad(message, cacheKey, "hit");
        }
    }
}
