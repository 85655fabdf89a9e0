package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A time as the rows print it: its date, and with withTime also hours and minutes. */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    public static String format(long timeMillis, boolean withTime) {
        String pattern = withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
