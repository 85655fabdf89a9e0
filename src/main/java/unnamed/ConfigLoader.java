package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Loads a business's remote configuration before it is read. The configuration here is the
 * app's own config store, so a load is done at once.
 */
public class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    public void load(int bizType, ApiEventListener<Boolean> listener) {
        AppLogger.info("ConfigLoader", "load " + bizType);
        if (listener != null) {
            listener.onDataReceived(Boolean.TRUE);
        }
    }
}
