package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the meeting home list.
 */
public final class TimeFormats {
    private TimeFormats() {
    }

    /**
     * Hours and minutes, e.g. "09:30".
     */
    public static DateFormat getTimeFormat() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault());
    }
}
