package unnamed;

import android.app.Activity;

/** A rest-moment entry of the mini profile: how it looks and the page it opens. */
public interface ResetMomentItem {
    int getBackgroundResId();

    CharSequence getText();

    int getTextColor();

    void open(Activity activity);
}
