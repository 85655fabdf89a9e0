package unnamed;

/** Who asks for a verification of the user, and for what. */
public class VerifyConstants {

    /** Resetting a forgotten security passcode. */
    public static class SecureLock {
        public static final String CLIENT_ID = "secure_lock";
        public static final String DST_ID = "reset_secure_lock_pwd";
    }
}
