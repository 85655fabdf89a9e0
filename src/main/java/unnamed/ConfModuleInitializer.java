package unnamed;

/** Readies the conference module's call state at the app's start. */
public final class ConfModuleInitializer {
    private ConfModuleInitializer() {
    }

    public static void init() {
        CallManager.getInstance().init();
        com.alibaba.android.teleconf.service.incoming.IncomingCallManager.getInstance().init();
    }
}
