package unnamed;

/**
 * Whether the chat input panel runs restricted: it does when the app runs in its restricted mode.
 */
public final class InputPanelChecker {
    private InputPanelChecker() {
    }

    public static boolean isRestricted() {
        return AppStateChecker.isRestricted();
    }
}
