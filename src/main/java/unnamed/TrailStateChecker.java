package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Answers the user's brand trial state, as the last brand check stored it.
 */
public class TrailStateChecker {
    private static final TrailStateChecker INSTANCE = new TrailStateChecker();

    public static TrailStateChecker getInstance() {
        return INSTANCE;
    }

    public void check(ApiEventListener<Boolean> listener) {
        if (listener != null) {
            listener.onDataReceived(PrefUtils2.getBoolean("pref_key_is_realm_trail", false));
        }
    }
}
