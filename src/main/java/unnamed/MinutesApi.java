package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device.server.DeviceCloudStandIn;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.dingtalk.dtiot_file.models.MinutesDTO;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Asks the device file server to make the minutes of an uploaded recording: the minutes made for
 * the file (its id, the minutes' id and mobile address).
 */
public final class MinutesApi {
    private MinutesApi() {
    }

    public static void requestMinutes(String fileId, long deviceId, Map<String, String> params, Callback<List<MinutesDTO>> callback) {
        FileDTO file = DeviceCloudStandIn.getInstance().makeMinutes(fileId);
        if (file == null) {
            callback.onException("404", "no such file");
            return;
        }
        MinutesDTO minutes = new MinutesDTO();
        minutes.fileId = file.fileId;
        minutes.minutesId = file.minutesId;
        minutes.mobileMinutesUrl = file.mobileMinutesUrl;
        callback.onSuccess(Collections.singletonList(minutes));
    }
}
