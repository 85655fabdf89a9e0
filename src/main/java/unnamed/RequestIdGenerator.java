package unnamed;

import java.util.UUID;

/** Ids that tell one request to the account server from another. */
public final class RequestIdGenerator {
    private RequestIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
