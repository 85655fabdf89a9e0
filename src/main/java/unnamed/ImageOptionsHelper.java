package unnamed;

import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator;

import java.util.Map;

/** Hands a picture's download parameters (its business, file id and access code) to the picture's load. */
public final class ImageOptionsHelper {
    private ImageOptionsHelper() {
    }

    public static void applyDownloadParams(ChatMsgImageCalculator.Options options, Map<String, String> params) {
        if (options != null && params != null) {
            options.mExtraParams = params;
        }
    }
}
