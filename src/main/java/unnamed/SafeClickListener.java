package unnamed;

import android.view.View;

/** A click listener that drops repeated clicks (see {@link DebouncedClickListener}). */
public class SafeClickListener extends DebouncedClickListener {
    public SafeClickListener(View.OnClickListener listener) {
        super(listener);
    }
}
