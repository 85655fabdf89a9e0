package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * The containers' raw configs by container key. They are read from every class path resource named
 * {@link #TABLE}: a JSON object whose members are container keys, each an object of slot values.
 * A container the table does not name has no config (null), and its slots answer their defaults.
 */
public class ConfigCenter3 {
    public static final String TABLE = "META-INF/dingtalkframework/container-config.json";

    private static volatile ConfigCenter3 sInstance;

    private final Map<String, RawConfig> mConfigs = new HashMap<>();

    private ConfigCenter3() {
        Type type = new TypeToken<Map<String, Map<String, Object>>>() { }.getType();
        Gson gson = new Gson();
        try {
            Enumeration<URL> tables = ConfigCenter3.class.getClassLoader().getResources(TABLE);
            while (tables.hasMoreElements()) {
                try (InputStream in = tables.nextElement().openStream()) {
                    Map<String, Map<String, Object>> table = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
                    if (table != null) {
                        for (Map.Entry<String, Map<String, Object>> entry : table.entrySet()) {
                            mConfigs.put(entry.getKey(), new RawConfig(entry.getKey(), entry.getValue()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + TABLE, e);
        }
    }

    public static ConfigCenter3 getInstance() {
        if (sInstance == null) {
            synchronized (ConfigCenter3.class) {
                if (sInstance == null) {
                    sInstance = new ConfigCenter3();
                }
            }
        }
        return sInstance;
    }

    public static ConfigCenter3 e() {
        return getInstance();
    }

    /** The raw config of the container, or null when it has none. */
    public RawConfig getRawConfig(String containerKey) {
        return mConfigs.get(containerKey);
    }

    public RawConfig getConfig(String containerKey) {
        return getRawConfig(containerKey);
    }

    public RawConfig f(String containerKey) {
        return getRawConfig(containerKey);
    }
}
