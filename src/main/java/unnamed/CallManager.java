package unnamed;

/** The calls of this device: whether one runs now, and what its in-meeting page is doing. */
public class CallManager {
    private static final CallManager INSTANCE = new CallManager();

    private final ConfStateHolder stateHolder = new ConfStateHolder();
    private volatile CallState state = CallState.IDLE;

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public ConfStateHolder getStateHolder() {
        return stateHolder;
    }

    public void init() {
    }

    public CallState getState() {
        return state;
    }

    public void setState(CallState state) {
        this.state = state == null ? CallState.IDLE : state;
    }

    public boolean isInCall() {
        return stateHolder.isInConf();
    }
}
