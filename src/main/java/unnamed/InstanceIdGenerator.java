package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids that are unique while the app runs.
 */
public final class InstanceIdGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private InstanceIdGenerator() {
    }

    public static int generate() {
        return NEXT.getAndIncrement();
    }
}
