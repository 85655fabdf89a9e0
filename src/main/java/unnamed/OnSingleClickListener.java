package unnamed;

import android.view.View;

/** A click listener that drops repeated clicks (see {@link DebouncedClickListener}). */
public class OnSingleClickListener extends DebouncedClickListener {
    public OnSingleClickListener(View.OnClickListener listener) {
        super(listener);
    }
}
