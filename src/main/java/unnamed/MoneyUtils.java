package unnamed;

/** Amounts of money, kept in cents. */
public final class MoneyUtils {
    private MoneyUtils() {
    }

    /** The amount in whole units, e.g. 1234 cents give 12.34. */
    public static double toYuan(long cents) {
        return cents / 100.0;
    }
}
