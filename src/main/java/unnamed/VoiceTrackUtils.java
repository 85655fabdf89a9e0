package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.HashMap;
import java.util.Map;

/** The tracking values a voice row hands its player: which row played which message. */
public final class VoiceTrackUtils {
    private VoiceTrackUtils() {
    }

    public static Map<String, String> buildParams(String holderTag, Message message) {
        Map<String, String> params = new HashMap<>();
        params.put("holder", holderTag == null ? "" : holderTag);
        if (message != null) {
            params.put("mid", String.valueOf(message.messageId()));
            params.put("cid", message.conversationId() == null ? "" : message.conversationId());
        }
        return params;
    }
}
