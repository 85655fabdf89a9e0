package unnamed;

import com.taobao.android.dinamicx.DXRuntimeContext;

/**
 * Whether a reused widget must be of the same class as the new one; on unless a context turns it
 * off.
 */
public final class WidgetTypeChecker {
    private static volatile boolean enabled = true;

    private WidgetTypeChecker() {
    }

    public static boolean isTypeCheckEnabled(DXRuntimeContext context) {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
