package unnamed;

import android.app.Activity;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;

/** Stops this device's screen share in a conference, from the page the user stopped it on. */
public final class ScreencastStopHelper {
    private ScreencastStopHelper() {
    }

    public static void stop(Activity activity, IConfSession session) {
        ScreenCaster caster = session == null ? null : session.getScreencastService();
        if (caster != null && caster.isScreencasting()) {
            caster.stopScreencast();
        }
    }
}
