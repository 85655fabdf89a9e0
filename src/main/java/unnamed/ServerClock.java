package unnamed;

import com.laiwang.protocol.android.LWP;

/**
 * Server Clock.
 */
public class ServerClock {

    /**
     * If LWP not set ServerTime, will use system clock.
     *
     * @return ms
     */
    public static long getServerTimeMillis() {
        long clock = LWP.currentServerTime();
        if (clock > 0) {
            return clock;
        }
        // Use system clock in default
        return System.currentTimeMillis();
    }
}
