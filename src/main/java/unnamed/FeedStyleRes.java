/*
 * Copies five R.style ids into constants; they go where Android takes a style resource, such as a
 * dialog theme or window animations, not a drawable or color.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FeedStyleRes {
    private FeedStyleRes() {
    }

    public static final int FeedCommentPanel = R.style.FeedCommentPanel;
    public static final int FeedMorePanel = R.style.FeedMorePanel;
    public static final int FeedPlayRateDialogAnimation = R.style.FeedPlayRateDialogAnimation;
    public static final int FeedTextInputDialogAnimation = R.style.FeedTextInputDialogAnimation;
    public static final int FeedVoiceInputDialogAnimation = R.style.FeedVoiceInputDialogAnimation;
}
