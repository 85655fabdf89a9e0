package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Hands the touches of a reply's text (and, when asked, of the bubble around it) to one listener,
 * so a tap on the text acts like a tap on the row.
 */
public class ReplyTextTouchHelper {
    private final TextView textView;
    private final ViewGroup container;
    private final boolean textTouchable;
    private final boolean containerTouchable;

    public ReplyTextTouchHelper(Activity activity, View rootView, TextView textView, boolean textTouchable,
                                ViewGroup container, boolean containerTouchable) {
        this.textView = textView;
        this.container = container;
        this.textTouchable = textTouchable;
        this.containerTouchable = containerTouchable;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        if (textView != null && textTouchable) {
            textView.setOnTouchListener(listener);
        }
        if (container != null && containerTouchable) {
            container.setOnTouchListener(listener);
        }
    }
}
