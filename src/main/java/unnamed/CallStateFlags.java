package unnamed;

/** Whether the pre-join page watches the phone's call state (an ongoing phone call pauses the mic). */
public final class CallStateFlags {
    private CallStateFlags() {
    }

    public static boolean isEnabled() {
        return ConferenceFlags.isConfSwitchOn("pre_join_call_state_enable");
    }
}
