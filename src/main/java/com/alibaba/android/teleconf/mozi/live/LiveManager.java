package com.alibaba.android.teleconf.mozi.live;

import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;
import unnamed.ApiError;

/**
 * The live stream of a conference. Streaming needs the live service, which does not run here, so
 * no live starts.
 */
public class LiveManager {
    private boolean living;

    /** The live manager of the session, made on first use. */
    public static LiveManager get(IConfSession session) {
        if (session == null) {
            return null;
        }
        Object manager = session.getLocalExtension().getObject("live_manager");
        if (!(manager instanceof LiveManager)) {
            manager = new LiveManager();
            session.getLocalExtension().putObject("live_manager", manager);
        }
        return (LiveManager) manager;
    }

    public boolean isLiving() {
        return living;
    }

    public void stopLive() {
        living = false;
    }

    public void createLive(FragmentActivity activity, DDCallback<String> callback) {
        if (callback != null) {
            callback.onFail(ApiError.create("503", "no live service"));
        }
    }
}
