package unnamed;

import android.app.Activity;

/** A plain message dialog: its text, whether a tap outside closes it, and its cancel and OK buttons. */
public class DialogParams {
    public final Activity activity;
    public final int messageRes;
    public final boolean cancelable;
    public final boolean showCancel;
    public final boolean showOk;

    public DialogParams(Activity activity, int messageRes, boolean cancelable, boolean showCancel, boolean showOk) {
        this.activity = activity;
        this.messageRes = messageRes;
        this.cancelable = cancelable;
        this.showCancel = showCancel;
        this.showOk = showOk;
    }
}
