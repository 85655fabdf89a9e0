package unnamed;

import android.view.View;

/** A click listener that drops repeated clicks (see {@link DebouncedClickListener}). */
public class ClickListenerWrapper extends DebouncedClickListener {
    public ClickListenerWrapper(View.OnClickListener listener) {
        super(listener);
    }
}
