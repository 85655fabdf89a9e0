package unnamed;

/**
 * Which transport each Flutter engine's network calls take: OkHttp when the remote switch
 * "enable_dutter_okhttp" is on, else the platform's URL connection.
 */
public final class EngineNetworkConfig {
    private static final EngineNetworkConfig INSTANCE = new EngineNetworkConfig();

    private EngineNetworkConfig() {
    }

    public static EngineNetworkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isOkHttpEnabled(String engineName) {
        return RemoteConfigManager.getInstance().getBoolean("enable_dutter_okhttp", false);
    }
}
