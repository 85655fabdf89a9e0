package unnamed;

import android.app.Activity;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.client.screencast.McsScreenCaster;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;

/** Starts sharing this device's screen into a conference, where screen capture is available. */
public final class ScreencastLauncher {
    private ScreencastLauncher() {
    }

    public static boolean startScreencast(Activity activity, IConfSession session) {
        ScreenCaster caster = session == null ? null : session.getScreencastService();
        return caster instanceof McsScreenCaster && ((McsScreenCaster) caster).startScreencast();
    }
}
