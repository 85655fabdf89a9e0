package unnamed;

import java.io.Serializable;

/**
 * The margins around a search result card: left, top, right, bottom, in pixels.
 */
public class SearchCardBorder implements Serializable {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int[] getMargins() {
        return new int[]{left, top, right, bottom};
    }
}
