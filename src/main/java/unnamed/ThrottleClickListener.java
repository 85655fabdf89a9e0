package unnamed;

import android.view.View;

/** A click listener that drops repeated clicks (see {@link DebouncedClickListener}). */
public class ThrottleClickListener extends DebouncedClickListener {
    public ThrottleClickListener(View.OnClickListener listener) {
        super(listener);
    }
}
