package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.dtiot_file.models.MinutesDTO;

import java.util.List;
import java.util.Map;

/**
 * Asks the minutes service to make the minutes of an uploaded recording. No transcription service
 * is reachable here, so the request is refused.
 */
public final class MinutesApi {
    private MinutesApi() {
    }

    public static void requestMinutes(String fileId, long deviceId, Map<String, String> params, Callback<List<MinutesDTO>> callback) {
        callback.onException("2", "no transcription service");
    }
}
