package unnamed;

/**
 * The layout a window calls for: its size class and orientation.
 */
public class LayoutConfig {

    /**
     * Size class of a window: pad-type windows are at least 600dp on their shorter side.
     */
    public static class LayoutSize {
        private final boolean padLayoutType;

        public LayoutSize(boolean padLayoutType) {
            this.padLayoutType = padLayoutType;
        }

        public boolean isPadLayoutType() {
            return padLayoutType;
        }
    }

    public final LayoutSize size;
    public final int orientation;

    public LayoutConfig(LayoutSize size, int orientation) {
        this.size = size;
        this.orientation = orientation;
    }

    public boolean isLayoutChanged(LayoutConfig other) {
        return other == null || other.orientation != orientation
                || other.size.isPadLayoutType() != size.isPadLayoutType();
    }
}
