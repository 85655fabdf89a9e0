package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The cloud space's switches. */
public final class SpaceConfig {
    private SpaceConfig() {
    }

    /** Whether an interrupted upload may be resumed; on unless the remote config turns it off. */
    public static boolean isResumeUploadSupported() {
        return GaeaConfigInterface.getInstance().getBoolean("cspace", "resume_upload_android", true);
    }
}
