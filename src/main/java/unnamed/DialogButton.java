package unnamed;

import android.view.View;

/** A button of a modal dialog: its text, its kind (1 the main action, 0 another) and what a tap does. */
public class DialogButton {
    public final String text;
    public final int type;
    public final View.OnClickListener listener;

    public DialogButton(String text, int type, View.OnClickListener listener) {
        this.text = text;
        this.type = type;
        this.listener = listener;
    }
}
