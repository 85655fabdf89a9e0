package unnamed;

import com.alibaba.android.teleconf.mozi.view.toast.IToast;

/** The conference notices under the name the create page's components use: the one {@link CommonNotifier}. */
public final class Notifier {
    private Notifier() {
    }

    public static IToast get() {
        return TeleConfToast.getInstance();
    }
}
