/*
 * Null-tolerant checks of an activity's state, where a null activity always counts as destroyed,
 * finishing and invalid, and never as alive.
 */
package unnamed;

import android.app.Activity;

/**
 * Whether an activity can still show things.
 */
public final class ActivityStateUtils {

    private ActivityStateUtils() {
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /** Null, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Alive means non-null, not finishing and not destroyed, so an activity that has begun
     * finishing already fails.
     */
    public static boolean isAlive(Activity activity) {
        return !isInvalid(activity);
    }
}
