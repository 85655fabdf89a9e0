package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The minutes being recorded now, as the minutes pages read them. */
public class FlashDetailManager {
    private static final FlashDetailManager INSTANCE = new FlashDetailManager();

    public static FlashDetailManager getInstance() {
        return INSTANCE;
    }

    /** The running recording's uuid, state and length; empty when none runs. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        FlashRecordSession session = CallStateManager.getInstance().getFlashSession();
        if (session != null) {
            json.put("uuid", session.R());
            json.put("state", String.valueOf(session.getState()));
            json.put("duration", session.recordDuration());
        }
        return json;
    }
}
