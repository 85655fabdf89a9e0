package unnamed;

import java.util.Calendar;

/**
 * Tells workdays from weekends: Monday to Friday are workdays.
 */
public final class WorkdayUtils {
    private WorkdayUtils() {
    }

    public static boolean isWorkday(Calendar cal) {
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }
}
