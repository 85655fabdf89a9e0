package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

/** The containers' raw configs, by container key (from the framework's config table). */
public final class RawConfigManager {
    private static final RawConfigManager INSTANCE = new RawConfigManager();

    private RawConfigManager() {
    }

    public static RawConfigManager getInstance() {
        return INSTANCE;
    }

    public RawConfig getConfig(String containerKey) {
        return ConfigCenter3.getInstance().getRawConfig(containerKey);
    }
}
