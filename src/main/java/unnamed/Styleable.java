/*
 * Holds one styleable attribute array, HighlightChapterSeekBar, and the indexes into it. The int[]
 * is what Context.obtainStyledAttributes takes. Each int below is a position in the TypedArray
 * that call returns, for example getColor(Styleable.HighlightChapterSeekBar_progressColor,
 * fallback).
 */
package unnamed;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class Styleable {
    private Styleable() {
    }

    /**
     * This field refers to the same array object as R.styleable.HighlightChapterSeekBar, not a
     * copy.
     */
    public static final int[] HighlightChapterSeekBar = R.styleable.HighlightChapterSeekBar;
    /**
     * These indexes are valid only against that one array, in whatever order they are listed.
     */
    public static final int HighlightChapterSeekBar_progressDrawableDefault = R.styleable.HighlightChapterSeekBar_progressDrawableDefault;
    public static final int HighlightChapterSeekBar_progressDrawableHighlight = R.styleable.HighlightChapterSeekBar_progressDrawableHighlight;
    public static final int HighlightChapterSeekBar_progressDrawableDrag = R.styleable.HighlightChapterSeekBar_progressDrawableDrag;
    public static final int HighlightChapterSeekBar_thumbDrawableDefault = R.styleable.HighlightChapterSeekBar_thumbDrawableDefault;
    public static final int HighlightChapterSeekBar_thumbDrawableHighlight = R.styleable.HighlightChapterSeekBar_thumbDrawableHighlight;
    public static final int HighlightChapterSeekBar_thumbDrawableDrag = R.styleable.HighlightChapterSeekBar_thumbDrawableDrag;
    public static final int HighlightChapterSeekBar_progressColor = R.styleable.HighlightChapterSeekBar_progressColor;
    public static final int HighlightChapterSeekBar_progressHighlightColor = R.styleable.HighlightChapterSeekBar_progressHighlightColor;
}
