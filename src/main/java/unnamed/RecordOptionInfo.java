package unnamed;

/** Options of a recording the app starts: when it started (ms). */
public class RecordOptionInfo {
    public long startTime;
}
