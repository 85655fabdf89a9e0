package unnamed;

import android.content.res.Resources;

/**
 * Sizes of the feed's images in px.
 */
public final class FeedDimens {
    private FeedDimens() {
    }

    /** The side of an image shown square (180dp); a non-square image keeps this on its short side. */
    public static final int squareImageSize =
            Math.round(180 * Resources.getSystem().getDisplayMetrics().density);
}
