package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the exceptions that the app caught but wants reported: each is logged and kept until
 * taken with {@link #drain()}.
 */
public final class ExceptionReporter {
    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    private final List<Throwable> reported = new ArrayList<>();

    private ExceptionReporter() {
    }

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(Throwable throwable) {
        Log.e("ExceptionReporter", "reported", throwable);
        reported.add(throwable);
    }

    public synchronized List<Throwable> drain() {
        List<Throwable> copy = new ArrayList<>(reported);
        reported.clear();
        return copy;
    }
}
