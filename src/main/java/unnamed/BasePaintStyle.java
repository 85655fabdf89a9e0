package unnamed;

/**
 * The colour that a drawn shape is painted in.
 */
public abstract class BasePaintStyle {
    public abstract int getPaintColor();
}
