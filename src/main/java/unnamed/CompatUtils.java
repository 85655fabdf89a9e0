/*
 * Static helpers that choose between a platform call and a manual fallback by SDK level, combine
 * three feature checks into one flag, and wrap null-tolerant equality.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.doraemon.utils.CommonUtils;

import java.util.Objects;

public class CompatUtils {

    /**
     * Java8以下为Long.hashCode的兼容方法
     */
    public static int hashLong(long value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Long.hashCode(value);
        } else {
            // This folds the high 32 bits into the low 32 bits, which matches Long.hashCode. For
            // example, 1L<<32 gives 0x100000001, which casts to 1.
            return (int) (value ^ (value >>> 32));
        }
    }

    public static boolean isTarget30Enabled(Context context) {
        // All three checks must pass. The SDK check stops the other two results from mattering on
        // devices older than R.
        if (CommonUtils.isTarget30FeatureEnable(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && AppStateChecker.isEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Objects.equals()兼容
     */
    public static boolean safeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int passThroughInt(int value) {
        return value;
    }
}
