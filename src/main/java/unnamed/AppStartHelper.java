package unnamed;

import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;

/** The conference module's work once the app has started: its configuration is pulled. */
public final class AppStartHelper {
    private AppStartHelper() {
    }

    public static void start(Runnable done) {
        TeleConfConfigCenter.getInstance().pullConfConfig();
        if (done != null) {
            done.run();
        }
    }
}
