/*
 * Each notify call sends one status object on the badge channel through push; notifyStart turns
 * OTA mode on before its push, and notifySuccess or notifyFailed turn it off before theirs, so the
 * mode holds from start until either end.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the badge's mini app how a firmware upgrade goes (push "ota_status" on the badge channel)
 * and holds the OTA mode while one runs.
 */
public class OtaProgressReporter {

    private void push(String status, Object... keyValues) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("status", status);
            // Varargs are read as key, value pairs, e.g. ("progress", 40) adds progress 40 beside
            // the status; an unpaired trailing key is ignored.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                obj.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // A value JSONObject rejects (a NaN progress, say) drops the whole message rather than
            // sending part of it.
            return;
        }
        ChannelDispatcher.getInstance().dispatchPush("channel_dinger", "ota_status", obj.toString());
    }

    public void notifyStart() {
        OtaModeChecker.setOtaMode(true);
        push("start");
    }

    public void notifyCheckPassed() {
        push("check_passed");
    }

    public void notifyDownloadProgress(int progress) {
        push("downloading", "progress", progress);
    }

    public void notifyDownloadFinished() {
        push("download_finished");
    }

    public void notifyUpgradeProgress(float progress, int speed) {
        push("updating", "progress", progress, "speed", speed);
    }

    public void notifySuccess() {
        OtaModeChecker.setOtaMode(false);
        push("success");
    }

    public void notifyFailed(int code, String reason) {
        OtaModeChecker.setOtaMode(false);
        push("failed", "code", code, "reason", reason);
    }
}
