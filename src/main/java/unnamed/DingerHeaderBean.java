package unnamed;

/**
 * What the recording badge's header shows: the mode ("record": a recording going on, "sync": its
 * files coming over, "status_show": the sync done), the recording's state and the two progresses.
 */
public class DingerHeaderBean {

    /** A recording going on: its time and status as the badge reports them. */
    public static class RecordInfo {
        public String time;
        public String status;
    }

    /** Files coming over from the badge: how far, how fast, the transfer button's text. */
    public static class SyncInfo {
        public String process;
        public String speed;
        public String switchText;
        public int progress;
    }

    public String showMode;
    public String recordState;
    public RecordInfo recordInfo;
    public SyncInfo syncInfo;
    /** What the header says once the sync is done. */
    public String syncDoneMessage;
}
