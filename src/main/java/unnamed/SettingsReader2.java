package unnamed;

/**
 * Reads the remote settings switches. No settings are delivered to this build, so each switch
 * answers the default its caller gives.
 */
public final class SettingsReader2 {
    public static final SettingsReader2 reader = new SettingsReader2();
    public static final SettingsReader2 instance = reader;
    public static final SettingsReader2 INSTANCE = reader;

    private SettingsReader2() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public static boolean readBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public static boolean checkSwitch(String key, boolean defaultValue) {
        return defaultValue;
    }

    /** The switch with its message for a switch that is off; the default, without message, here. */
    public FeatureFlagResult readFlag(String key, boolean defaultValue) {
        return new FeatureFlagResult(defaultValue, null, false);
    }
}
