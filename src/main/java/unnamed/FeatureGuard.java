package unnamed;

import com.alibaba.android.rimet.R;

/** Tells the user that a feature a message links to is turned off for them. */
public final class FeatureGuard {
    private FeatureGuard() {
    }

    public static void showDisabledToast() {
        ToastUtils.showToast(R.string.chat_feature_disabled);
    }
}
