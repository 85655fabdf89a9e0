package unnamed;

/**
 * The rest-moment entry on show now. The entries are served content that no server here offers,
 * so there is none to show and the mini profile keeps the entry as it is.
 */
public final class ResetMomentManager {
    private ResetMomentManager() {
    }

    public static ResetMomentItem getCurrentItem() {
        return null;
    }
}
