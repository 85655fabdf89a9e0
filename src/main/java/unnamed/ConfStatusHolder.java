package unnamed;

/**
 * Why a session was turned down or ended, as the type of error sent to the other side: 1 the user
 * declined, 2 the user is busy, 3 the user cannot take it now (e.g. in a waiting room).
 */
public class ConfStatusHolder {
    private final int errorType;

    private ConfStatusHolder(int errorType) {
        this.errorType = errorType;
    }

    public static ConfStatusHolder create(int errorType) {
        return new ConfStatusHolder(errorType);
    }

    public static ConfStatusHolder reasonOf(int errorType) {
        return new ConfStatusHolder(errorType);
    }

    public int getErrorType() {
        return errorType;
    }
}
