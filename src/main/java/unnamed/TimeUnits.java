package unnamed;

/**
 * The unit words of a countdown ("2 minute 5 second"), from the app's strings.
 */
public class TimeUnits {

    public static String minuteUnit() {
        return ResourceUtils.getString(R.string.chat_time_unit_minute);
    }

    public static String secondUnit() {
        return ResourceUtils.getString(R.string.chat_time_unit_second);
    }
}
