package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;

/** Shared marks on pictures (config gray "image_mark_android"). */
public final class MarkFeatureGate {
    private MarkFeatureGate() {
    }

    public static boolean isEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "image_mark_android", false, false);
    }
}
