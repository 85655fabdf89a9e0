/*
 * Registers a broadcast receiver, adding the exported flag only when both the device and the app's
 * target SDK are at Android 14 or newer.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.alibaba.doraemon.utils.CommonUtils;

public class ReceiverRegistrar {
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (targetsAndroid14(context)) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public static boolean targetsAndroid14(Context context) {
        // Both conditions are needed: a device on Android 14 running an app that targets an older
        // SDK uses the two-argument call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                CommonUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
}
