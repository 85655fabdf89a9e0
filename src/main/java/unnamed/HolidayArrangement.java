package unnamed;

/** One day of a public holiday arrangement (a day off, or a make-up work day). */
public class HolidayArrangement {
}
