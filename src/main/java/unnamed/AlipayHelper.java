package unnamed;

/** Whether the payment app that the alipay factor signs in through can be used. */
public final class AlipayHelper {
    private AlipayHelper() {
    }

    /** The payment app is not reached here (a payment service), so the factor is unavailable. */
    public static boolean isAlipayUnavailable() {
        return true;
    }
}
