package unnamed;

/**
 * The conversation list's life: how many times its screen was attached in this process.
 */
public final class SessionLifecycle {
    public static final SessionLifecycle INSTANCE = new SessionLifecycle();

    private int attachCount;

    public void onAttach() {
        attachCount++;
        Logger.log("SessionLifecycle", "onAttach " + attachCount);
    }
}
