/*
 * Stand-in for the media SDK's entry point: it keeps the process start time the SDK reports its
 * timings against. No media engine runs here.
 */
package owt.base;

public final class OWT {
    private static final OWT INSTANCE = new OWT();

    private long processStartupTime;

    public static OWT getInstance() {
        return INSTANCE;
    }

    public void setProcessStartupTime(long time) {
        processStartupTime = time;
    }

    public long getProcessStartupTime() {
        return processStartupTime;
    }
}
