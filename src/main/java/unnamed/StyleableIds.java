/*
 * Holds three styleable arrays, each followed by its indexes: one for MailSwipCardView and two
 * each for MultiAvatarViewGroup and RelationLineView. An index is valid only in the TypedArray
 * obtained with the array of the same prefix.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] MailSwipCardView = R.styleable.MailSwipCardView;
    public static final int MailSwipCardView_directionx = R.styleable.MailSwipCardView_directionx;
    public static final int[] MultiAvatarViewGroup = R.styleable.MultiAvatarViewGroup;
    public static final int MultiAvatarViewGroup_overlayOrientation = R.styleable.MultiAvatarViewGroup_overlayOrientation;
    public static final int MultiAvatarViewGroup_overlaySize = R.styleable.MultiAvatarViewGroup_overlaySize;
    /**
     * RelationLineView_color and RelationLineView_width index this array, not
     * MultiAvatarViewGroup's above.
     */
    public static final int[] RelationLineView = R.styleable.RelationLineView;
    public static final int RelationLineView_color = R.styleable.RelationLineView_color;
    public static final int RelationLineView_width = R.styleable.RelationLineView_width;
}
