package unnamed;

import android.text.TextUtils;

import com.aliaba.android.dingtalk.redpackets.base.models.RedPacketsMessageBodyDo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A red packet as its message shows it now: the body is sent once, and what changes later (its
 * wishes, theme and name, and who has opened it) comes in the message's extension under the
 * body's field names ("receivers" as uids joined by commas).
 */
public final class RedPacketsBodyUtils {
    private RedPacketsBodyUtils() {
    }

    /** Applies the extension's values to the body and answers it. */
    public static RedPacketsMessageBodyDo applyExtension(RedPacketsMessageBodyDo body, Map<String, String> extension) {
        if (body == null || extension == null || extension.isEmpty()) {
            return body;
        }
        body.congrats = valueOr(extension, "congrats", body.congrats);
        body.customThemeId = valueOr(extension, "customThemeId", body.customThemeId);
        body.customThemeMediaId = valueOr(extension, "customThemeMediaId", body.customThemeMediaId);
        body.packageName = valueOr(extension, "packageName", body.packageName);
        String receivers = extension.get("receivers");
        if (!TextUtils.isEmpty(receivers)) {
            List<Long> uids = new ArrayList<>();
            for (String uid : receivers.split(",")) {
                try {
                    uids.add(Long.parseLong(uid.trim()));
                } catch (NumberFormatException ignored) {
                    // not a uid: left out
                }
            }
            body.receivers = uids;
        }
        return body;
    }

    private static String valueOr(Map<String, String> extension, String key, String current) {
        String value = extension.get(key);
        return TextUtils.isEmpty(value) ? current : value;
    }
}
