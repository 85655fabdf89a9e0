package unnamed;

/** The contact session that a registration in progress works in; cleared when it is left. */
public final class ContactSessionHelper {
    private static Object session;

    private ContactSessionHelper() {
    }

    public static synchronized void setSession(Object value) {
        session = value;
    }
}
