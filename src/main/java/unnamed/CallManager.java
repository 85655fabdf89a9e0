package unnamed;

/** The calls of this device: whether one runs now. */
public class CallManager {
    private static final CallManager INSTANCE = new CallManager();

    private final ConfStateHolder stateHolder = new ConfStateHolder();

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public ConfStateHolder getStateHolder() {
        return stateHolder;
    }

    public void init() {
    }

    public boolean isInCall() {
        return stateHolder.isInConf();
    }
}
