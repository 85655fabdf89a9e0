package unnamed;

import android.view.View;

/** A click listener that drops repeated clicks (see {@link DebouncedClickListener}). */
public class DebounceClickListener extends DebouncedClickListener {
    public DebounceClickListener(View.OnClickListener listener) {
        super(listener);
    }
}
