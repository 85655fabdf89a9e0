/*
 * Stores the host option's flag in the conference's local extension: "1" for on and "0" for off,
 * which is the value HostOptionState reads back. Each call then reports the new state to the
 * callback at once.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;

/** Turns the host's option of a conference on or off. */
public final class HostOptionSwitcher {
    private HostOptionSwitcher() {
    }

    public static void enable(FragmentActivity activity, IConfSession session, DDCallback callback) {
        // The session must be non-null here, unlike in HostOptionState.isEnabled.
        session.getLocalExtension().putString("host_option", "1");
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public static void disable(IConfSession session, DDCallback callback) {
        session.getLocalExtension().putString("host_option", "0");
        if (callback != null) {
            callback.onSuccess(false);
        }
    }
}
