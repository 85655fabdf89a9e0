package unnamed;

/**
 * The switches of features that roll out step by step, read from the server's switches
 * (off until the server turns them on).
 */
public final class GrayConfig {
    private GrayConfig() {
    }

    public static boolean isLibUniteCommonEnabled() {
        return RemoteConfigManager.getInstance().getBoolean("enable_dutter_lib_unite_common", false);
    }

    public static boolean isChannelBufferResizeEnabled() {
        return RemoteConfigManager.getInstance().getBoolean("enable_channel_buffer_resize", false);
    }
}
