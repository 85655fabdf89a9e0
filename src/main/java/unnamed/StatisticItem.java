package unnamed;

/** One timed step of a meeting (joining, a server call, publishing): its name and how long it took in milliseconds. */
public class StatisticItem {
    public final String name;
    public final long costMillis;

    public StatisticItem(String name, long costMillis) {
        this.name = name;
        this.costMillis = costMillis;
    }
}
