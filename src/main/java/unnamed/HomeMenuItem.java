package unnamed;

import android.view.View;

/**
 * A menu of the home header's toolbar: its id, what it shows, whether it shows, and its tap.
 */
public interface HomeMenuItem {
    int getId();

    String getContentDescription();

    HomeMenuObject getMenuObject();

    boolean isVisible();

    void onClick(View view);
}
