package unnamed;

import java.util.Locale;

/**
 * How a pay-to-join group is entered: the price of joining, in cents.
 */
public class EntryGroupMode {
    private long price;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /** The price in cents as a money amount, e.g. 1250 as "12.50". */
    public static String formatPrice(long price) {
        return String.format(Locale.ROOT, "%d.%02d", price / 100, price % 100);
    }
}
