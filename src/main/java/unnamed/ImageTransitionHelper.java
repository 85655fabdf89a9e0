package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

/** Where a row's picture sits on screen, handed to the page that opens from it so it can grow from there. */
public final class ImageTransitionHelper {
    private ImageTransitionHelper() {
    }

    /** The picture's rectangle on screen; an empty rectangle when there is no view. */
    public static Rect createSwipeObject(long messageId, View view) {
        Rect rect = new Rect();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        return rect;
    }

    /** The options a media page opens with: the message and its picture's rectangle. */
    public static Bundle createTransitionOptions(long messageId, View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("intent_key_message_id", messageId);
        bundle.putParcelable("intent_key_swipe_object", createSwipeObject(messageId, view));
        return bundle;
    }
}
