package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Where the list's pictures are on screen, so the picture page can shrink back onto the one it was
 * opened from when swiped away.
 */
public final class SwipeObjectsHelper {
    private SwipeObjectsHelper() {
    }

    /** The on-screen rectangle of each shown row's view of the id, in list order. */
    public static ArrayList<Rect> collectSwipeObjects(ViewGroup container, int viewId) {
        ArrayList<Rect> rects = new ArrayList<>();
        if (container == null) {
            return rects;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i).findViewById(viewId);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                rects.add(ImageTransitionHelper.createSwipeObject(0, view));
            }
        }
        return rects;
    }
}
