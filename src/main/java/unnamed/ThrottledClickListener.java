package unnamed;

import android.view.View;

/** A click listener that drops repeated clicks (see {@link DebouncedClickListener}). */
public class ThrottledClickListener extends DebouncedClickListener {
    public ThrottledClickListener(View.OnClickListener listener) {
        super(listener);
    }
}
