package unnamed;

/**
 * The logging set-up that log lines need; {@link #prepare()} makes it ready once.
 */
public final class LogEnvironment {
    public static final LogEnvironment INSTANCE = new LogEnvironment();

    private volatile boolean prepared;

    private LogEnvironment() {
    }

    public void prepare() {
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }
}
