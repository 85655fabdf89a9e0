package unnamed;

/** Logs the time points of a send, under the send's name. */
public final class TimingLogger {
    private TimingLogger() {
    }

    public static void log(String name, String message) {
        Logger.log("Timing-" + name, message);
    }
}
