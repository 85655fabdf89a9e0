package unnamed;

/** The app's side of the calendar views' library, handed to {@link CalendarHelper} when the schedule home starts. */
public final class ConfigProviderImpl {
}
