package unnamed;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class PanelSource {
    private PanelSource() {
    }

    public static final int FeedMorePanel = com.alibaba.android.rimet.R.style.FeedMorePanel;
}
