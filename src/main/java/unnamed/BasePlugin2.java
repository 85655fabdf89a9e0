package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A row plugin of the account page: the page inflates {@link #getLayoutId()} for each enabled
 * plugin, then calls {@link #decorateView(View)} and {@link #bindLogic(View)} on the inflated view,
 * and {@link #onDestroy()} when it closes.
 */
public abstract class BasePlugin2 {
    /** The page that shows the plugin; set by the page before it inflates the plugin's layout. */
    public Host host;

    public boolean isEnabled() {
        return true;
    }

    public abstract int getLayoutId();

    public abstract boolean decorateView(View view);

    public abstract boolean bindLogic(View view);

    public void onDestroy() {
    }

    /** What a plugin reads of its page. */
    public static class Host {
        public final Context context;

        public Host(Context context) {
            this.context = context;
        }
    }
}
