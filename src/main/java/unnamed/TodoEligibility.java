package unnamed;

/** Whether a mail can be turned into a to-do item. */
public final class TodoEligibility {

    private TodoEligibility() {
    }

    /** No to-do service is reachable from this build, so the menu offers no to-do item. */
    public static boolean isTodoEnabled(String accountName) {
        return false;
    }
}
