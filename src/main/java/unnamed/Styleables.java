/*
 * Holds the DragRectView styleable array and seven indexes into it, one per attribute. Pass the
 * array to obtainStyledAttributes, then read each attribute from the returned TypedArray at its
 * index, and recycle the TypedArray afterwards as Android requires.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class Styleables {
    private Styleables() {
    }

    public static final int[] DragRectView = R.styleable.DragRectView;
    public static final int DragRectView_activeColor = R.styleable.DragRectView_activeColor;
    public static final int DragRectView_descTextActiveColor = R.styleable.DragRectView_descTextActiveColor;
    public static final int DragRectView_descTextNormalColor = R.styleable.DragRectView_descTextNormalColor;
    public static final int DragRectView_descTextSize = R.styleable.DragRectView_descTextSize;
    public static final int DragRectView_dragDescription = R.styleable.DragRectView_dragDescription;
    public static final int DragRectView_lineWidth = R.styleable.DragRectView_lineWidth;
    public static final int DragRectView_normalColor = R.styleable.DragRectView_normalColor;
}
