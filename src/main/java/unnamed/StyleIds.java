/*
 * Holds R.style ids, which name styles rather than text. They are not string resources, so they do
 * not belong in StringResolver or StringResources.getString.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class StyleIds {
    private StyleIds() {
    }

    /**
     * The Above and Below entries are two separate style ids; the caller chooses which one
     * applies.
     */
    public static final int ConvThreadMenuMorePopupAnimAbove = R.style.ConvThreadMenuMorePopupAnimAbove;
    public static final int ConvThreadMenuMorePopupAnimBelow = R.style.ConvThreadMenuMorePopupAnimBelow;
    public static final int FeedCommentInputDialog = R.style.FeedCommentInputDialog;
    public static final int FeedLikeDetailPanel = R.style.FeedLikeDetailPanel;
    public static final int FeedVoiceInputDialogAnimation = R.style.FeedVoiceInputDialogAnimation;
    public static final int alm_dialog_fragment_style = R.style.alm_dialog_fragment_style;
}
