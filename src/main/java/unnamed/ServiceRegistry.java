package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The plug-in services installed for a kind (the chat page's message interceptors). No plug-in is
 * installed in this build, so every kind has none.
 */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public <T> List<T> getServices(Class<T> kind) {
        return Collections.emptyList();
    }
}
