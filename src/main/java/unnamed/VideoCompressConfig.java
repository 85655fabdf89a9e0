package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The switch between the compression flows of outgoing videos. */
public final class VideoCompressConfig {
    private VideoCompressConfig() {
    }

    /** On: a sending video's compression state is read from the message; off: from its local file. */
    public static boolean isNewFlowEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_video_compress_new_flow_android", false, true);
    }
}
