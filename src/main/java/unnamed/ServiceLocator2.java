package unnamed;

/** The conference module's services, found through the registry table like the servers. */
public class ServiceLocator2 {
    private static final ServiceLocator2 INSTANCE = new ServiceLocator2();

    public static ServiceLocator2 getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        return ServiceLocator.get(service);
    }
}
