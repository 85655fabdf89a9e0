package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Decides whether a guide may show: each guide (by its key) shows at most maxCount times, counted
 * across starts of the app.
 */
public class BaseGuideChecker {
    private static final String PREFS = "conf_guide_expose_counts";
    private final int maxCount;

    public BaseGuideChecker(int maxCount) {
        this.maxCount = maxCount;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean checkGuideCanShow(String guideSpKey) {
        return !TextUtils.isEmpty(guideSpKey) && prefs().getInt(guideSpKey, 0) < maxCount;
    }

    public void markGuideExpose(String guideSpKey) {
        if (TextUtils.isEmpty(guideSpKey)) {
            return;
        }
        SharedPreferences prefs = prefs();
        prefs.edit().putInt(guideSpKey, prefs.getInt(guideSpKey, 0) + 1).apply();
    }
}
