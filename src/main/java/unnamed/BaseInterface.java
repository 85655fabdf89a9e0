package unnamed;

/**
 * Base of the module interfaces. A module interface is a class whose members answer a neutral
 * default; the module's implementation extends it and is handed out by {@link InterfaceManager}.
 * When no implementation is registered, the interface manager hands out the module interface
 * itself, created with {@code hasImpl} false.
 */
public class BaseInterface {
    private final boolean mHasImpl;

    public BaseInterface() {
        this(true);
    }

    public BaseInterface(boolean hasImpl) {
        mHasImpl = hasImpl;
    }

    /** False for the default instance handed out when no implementation is registered. */
    public boolean hasImpl() {
        return mHasImpl;
    }

    /** Called once by the Application when it starts, for each registered implementation. */
    public void onApplicationCreate() {
    }
}
