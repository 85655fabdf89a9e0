/*
 * Expression function that answers whether the device level reported by the hardware interface
 * matches a level name given as the first argument. Every failure path yields false: missing
 * arguments, no interface, a non-String argument, an exception, or an unknown name.
 */
package unnamed;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.IDXHardwareInterface;

public class DeviceLevelFunction extends DataParserBase {
    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        if (args == null || args.length == 0) {
            return false;
        }
        // Treated as unavailable when null, and the function then returns false instead of
        // throwing.
        IDXHardwareInterface hardwareInterface = com.taobao.android.dinamicx.b.c();
        if (hardwareInterface == null) {
            return false;
        }

        String s;
        Object object = args[0];
        if (object instanceof String) {
            // Lowercased before comparison, so a name such as "HIGH" matches the "high" branch.
            s = com.alibaba.wireless.security.aopsdk.replace.java.lang.String.toLowerCase((String) object);
        } else {
            return false;
        }
        int deviceLevel;
        // Any Throwable from the hardware call is swallowed and reported as false.
        try {
            deviceLevel = hardwareInterface.getDeviceLevel();
        } catch (Throwable e) {
            return false;
        }
        boolean result = false;
        // Mapping of keys to levels: this first key to 2, "medium" to 1, "high" to 0, "unknown" to
        // -1. For example, "medium" with level 0 returns false.
        if ("".equals(s)) {
            if (deviceLevel == 2) {
                result = true;
            }
        } else if ("medium".equals(s)) {
            if (deviceLevel == 1) {
                result = true;
            }
        }
        else if ("high".equals(s)) {
            if (deviceLevel == 0) {
                result = true;
            }
        }
        else if ("unknown".equals(s)) {
            if (deviceLevel == -1) {
                result = true;
            }
        } else {
            return false;
        }
        return result;
    }
}
