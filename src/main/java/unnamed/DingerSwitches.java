package unnamed;

/** The recording badge module's switches, read from the remote config ("dinger" module). */
public final class DingerSwitches {
    private DingerSwitches() {
    }

    public static boolean isEnabled() {
        return ConfigSwitch2.c("enable", false, true);
    }

    public static boolean isFixFirstBindConnectEnabled() {
        return ConfigSwitch2.c("fix_first_bind_connect", false, true);
    }

    public static boolean isRefreshOnInitEnabled() {
        return ConfigSwitch2.c("refresh_on_init", false, true);
    }
}
