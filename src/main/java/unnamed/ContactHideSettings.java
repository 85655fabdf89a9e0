package unnamed;

/**
 * The contacts module's local switches, kept in the app's preferences and off until set: plain
 * switches by name, and switches of one organisation.
 */
public final class ContactHideSettings {
    private ContactHideSettings() {
    }

    public static boolean isSwitchOn(String name) {
        return PrefUtils2.getBoolean("contact_switch_" + name, false);
    }

    public static boolean isOrgSwitchOn(String name, long orgId) {
        return PrefUtils2.getBoolean("contact_switch_" + name + "_" + orgId, false);
    }

    public static boolean isDebugSwitchOn() {
        return isSwitchOn("debug");
    }

    public static boolean isHideEnabled() {
        return isSwitchOn("hide");
    }
}
