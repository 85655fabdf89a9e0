package unnamed;

/**
 * The types of the events handed to the full-trace reporter.
 */
public final class ReportEventTypes {
    public static final short FULL_TRACE = 1;

    private ReportEventTypes() {
    }
}
