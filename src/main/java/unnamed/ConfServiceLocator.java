package unnamed;

/** The conference module's services, found through the registry table like the servers. */
public class ConfServiceLocator {
    private static final ConfServiceLocator INSTANCE = new ConfServiceLocator();

    public static ConfServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        return ServiceLocator.get(service);
    }
}
