package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.Map;

/** The request parameters a picture message's picture is fetched with. */
public final class AuthRequestParams {
    private AuthRequestParams() {
    }

    public static Map<String, String> build(Message message, String authCode, Map<String, String> extension) {
        return MediaParamsBuilder.build(message, authCode, extension);
    }
}
