package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Texts about the installed app. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The installed build: its version name and code, e.g. "1.2.3 (45)". */
    public static String getVersionText(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }
}
