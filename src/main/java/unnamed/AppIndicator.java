package unnamed;

import android.view.View;

/**
 * Where a tab app's seat is in the bar (-1 when it has no seat), whether it is selected, and its
 * button.
 */
public class AppIndicator {
    public final int index;
    public final boolean selected;
    public final View button;

    public AppIndicator(int index, boolean selected, View button) {
        this.index = index;
        this.selected = selected;
        this.button = button;
    }
}
