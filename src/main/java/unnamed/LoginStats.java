package unnamed;

/** Reports a tap on an entry of the sign-in page. */
public final class LoginStats {
    private LoginStats() {
    }

    public static void report(Object args) {
        Logger.info("LoginStats", "click", args);
    }
}
