package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/*
 * Stands in for the account server of the sign-in calls. State is kept in memory and starts
 * empty: the nonces handed out, each with the factor it was made for.
 */
public class AccountServerStandIn {
    private static final AccountServerStandIn INSTANCE = new AccountServerStandIn();

    private final Map<String, String> nonces = new HashMap<>();

    public static AccountServerStandIn getInstance() {
        return INSTANCE;
    }

    public synchronized String createNonce(String factor) {
        String nonce = UUID.randomUUID().toString();
        nonces.put(nonce, factor);
        return nonce;
    }
}
