package unnamed;

import com.alibaba.ariver.engine.api.resources.Resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The offline resources of the opened light apps: per app id, its files by address. */
public final class ResourceCacheManager {
    private static final ResourceCacheManager INSTANCE = new ResourceCacheManager();

    private final Map<String, Map<String, Resource>> mResources = new ConcurrentHashMap<>();

    public static ResourceCacheManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the app's resources; null marks the app as known with none loaded yet. */
    public void putResources(String appId, Map<String, Resource> resources) {
        if (appId == null) {
            return;
        }
        if (resources == null) {
            mResources.putIfAbsent(appId, new ConcurrentHashMap<>());
        } else {
            mResources.put(appId, new ConcurrentHashMap<>(resources));
        }
    }

    public Map<String, Resource> getResources(String appId) {
        return appId == null ? null : mResources.get(appId);
    }
}
