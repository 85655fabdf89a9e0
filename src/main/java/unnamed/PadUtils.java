package unnamed;

import android.content.res.Configuration;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;

/** Tablet checks, and switches that differ by device or organisation. */
public final class PadUtils {
    private PadUtils() {
    }

    /** A tablet: the screen's smallest width is 600dp or more. */
    public static boolean isPad() {
        Configuration configuration = AppContextHolder2.getInstance().getAppContext().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /** A phone, i.e. not a tablet. */
    public static boolean E() {
        return !isPad();
    }

    /** A contacts switch of the main module, off unless stored. */
    public static boolean f0(String key) {
        return MainModuleInterface.getInstance().getSwitch("contact", key, false);
    }

    /** Whether the organisation has the setting of that name. */
    public static boolean isOrgSwitchOn(String key, long orgId) {
        return ContactInterface.getInstance().hasOrgSetting(key, orgId);
    }
}
