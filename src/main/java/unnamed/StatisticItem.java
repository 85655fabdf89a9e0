package unnamed;

import android.os.SystemClock;

/** One timed step of a meeting (joining, a server call, publishing): its name and how long it took in milliseconds. */
public class StatisticItem {
    public final String name;
    public long costMillis;
    private final long startMillis;

    public StatisticItem(String name, long costMillis) {
        this.name = name;
        this.costMillis = costMillis;
        this.startMillis = SystemClock.elapsedRealtime();
    }

    /** A step that starts now; {@link #end} counts its cost. */
    public StatisticItem(String name) {
        this(name, 0);
    }

    /** The step has ended: its cost is the time since it started. */
    public void end() {
        costMillis = SystemClock.elapsedRealtime() - startMillis;
    }
}
