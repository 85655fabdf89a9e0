package unnamed;

/** The targets a verification page is opened for ("login", "register", "changeMobile", ...). */
public final class LoginTargets {
    private LoginTargets() {
    }

    /** Whether the target signs a new account up. */
    public static boolean isRegisterTarget(String target) {
        return "register".equals(target) || "reg".equals(target);
    }

    /** The scene the account server knows the target by: "reg" for a sign-up, else the target. */
    public static String toSceneName(String target) {
        return isRegisterTarget(target) ? "reg" : target;
    }
}
