package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

/**
 * The config center: the containers' raw configs (from {@link ConfigCenter3}) and the remote
 * switches and operation configs, of which none are delivered to this build (each switch answers
 * its caller's default).
 */
public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    private final ConfigService mConfigService = new ConfigService();

    /** The operation configs the server pushes (skins, campaigns) by type, user and realm. */
    public static class ConfigService {
        /** The operation config of the type for the user in the realm; none is delivered. */
        public String getConfigOperation(long type, long uid, Object realmId) {
            return null;
        }
    }

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public RawConfig getContainerConfig(String containerKey) {
        return ConfigCenter3.getInstance().getRawConfig(containerKey);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public ConfigService getConfigService() {
        return mConfigService;
    }
}
