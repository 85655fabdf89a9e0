package unnamed;

import com.alibaba.android.rimet.R;

/** How big a moving (GIF) picture may be drawn in a chat bubble: at most the bubble's width on each side. */
public final class ImageSettings {
    private ImageSettings() {
    }

    public static int gifWidthLimit() {
        return AppContextHolder2.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_max_width);
    }

    public static int gifHeightLimit() {
        return gifWidthLimit();
    }

    /** The limits together, kept on the picture's view. */
    public static ImageSize gifTagValue() {
        return new ImageSize(gifWidthLimit(), gifHeightLimit());
    }
}
