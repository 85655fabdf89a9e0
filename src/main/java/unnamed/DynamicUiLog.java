/*
 * Sends dynamic-UI and user-profile diagnostics to TraceLog, joining the varargs into one string
 * with CommonUtils.getAppendString. Errors also raise a toast when the running mode equals 1.
 * Profile messages also go to logcat unless the running mode equals 4.
 */
package unnamed;

import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.CommonUtils;

public class DynamicUiLog {

    public static void logError(String dataType, Object... args) {
        if (Doraemon.getRunningMode() == 1) {
            ToastUtils.showToast("DynamicUI执行异常 tag: " + dataType + ", msg: " + CommonUtils.getAppendString(args));
        }
        // Errors reach the trace log too, whether or not the toast was shown.
        logInfo(dataType, args);
    }

    public static void logInfo(String dataType, Object... args) {
        TraceLog.log("Profile_OrgInfo_DynamicUI", dataType, " " + CommonUtils.getAppendString(args));
    }

    public static void logUserProfile(Object... args) {
        String content = CommonUtils.getAppendString(args);
        if (Doraemon.getRunningMode() != 4) {
            Log.e("UserProfileDynamicCard", " " + content);
        }
        TraceLog.log("user_profile_dynamic_card", "user_profile_dynamic_card", " " + content);
    }

}
