/*
 * Builds a fresh mutable map from three optional sources, each skipped when absent: the access
 * code, the message's id and conversation id, and the caller's extension entries.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.im.Message;

import java.util.HashMap;
import java.util.Map;

/** The request parameters that load a message's media: its access code and the message's ids. */
public final class MediaParamsBuilder {
    private MediaParamsBuilder() {
    }

    public static Map<String, String> build(Message message, String authCode, Map<String, String> extension) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(authCode)) {
            params.put("authCode", authCode);
        }
        if (message != null) {
            params.put("msgId", String.valueOf(message.messageId()));
            if (message.conversationId() != null) {
                params.put("cid", message.conversationId());
            }
        }
        if (extension != null) {
            for (Map.Entry<String, String> entry : extension.entrySet()) {
                // Only extension keys that start with auth_ and have a non-null value pass, so an
                // extension cannot replace authCode, msgId or cid; for example {auth_sig: x, foo:
                // y} adds only auth_sig.
                if (entry.getKey() != null && entry.getKey().startsWith("auth_") && entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }
}
