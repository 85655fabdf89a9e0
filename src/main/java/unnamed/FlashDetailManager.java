package unnamed;

import com.alibaba.android.flash.detail.DetailData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The minutes being recorded now, as the minutes pages read them, and the minutes detail page's
 * shared state: the detail last loaded and its player.
 */
public class FlashDetailManager {
    private static final FlashDetailManager INSTANCE = new FlashDetailManager();

    private final FlashPlayManager playManager = new FlashPlayManager();
    private DetailData detailData;

    public static FlashDetailManager getInstance() {
        return INSTANCE;
    }

    /** The running recording's uuid, state and length; empty when none runs. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        FlashRecordSession session = CallStateManager.getInstance().getFlashSession();
        if (session != null) {
            json.put("uuid", session.getUuid());
            json.put("state", String.valueOf(session.getState()));
            json.put("duration", session.recordDuration());
        }
        return json;
    }

    public FlashPlayManager getPlayManager() {
        return playManager;
    }

    public DetailData getDetailData() {
        return detailData;
    }

    public void setDetailData(DetailData detailData) {
        this.detailData = detailData;
        playManager.setDetailData(detailData);
    }

    /** Forgets the detail and stops its player (the detail page closed). */
    public void release() {
        detailData = null;
        playManager.release();
    }
}
