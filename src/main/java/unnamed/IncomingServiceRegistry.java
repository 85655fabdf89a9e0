package unnamed;

/** The services that take incoming calls while the app is in the background. */
public class IncomingServiceRegistry {
    private static final IncomingServiceRegistry INSTANCE = new IncomingServiceRegistry();

    public Class<?> serviceClass;
    public Class<?> serviceClassV2;

    public static IncomingServiceRegistry getInstance() {
        return INSTANCE;
    }
}
