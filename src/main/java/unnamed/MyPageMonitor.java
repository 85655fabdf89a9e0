package unnamed;

/** Reports each time the Me page is shown to the user to the log. */
public class MyPageMonitor {
    private static final MyPageMonitor INSTANCE = new MyPageMonitor();

    private int visibleCount;

    public static MyPageMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void onPageVisible() {
        visibleCount++;
        Logger11.log("MyPageMonitor, page visible #" + visibleCount);
    }
}
