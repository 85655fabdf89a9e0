/*
 * Reads and writes the floating icon's x and y positions as ints through AttendanceConfigHelper,
 * under fixed key strings. Each method first asks AndroidInstantRuntime whether the current
 * IpChange supports that method's signature string. If it does, the call goes to ipc$dispatch with
 * the arguments boxed in an Object array, and the normal body is skipped. The left and right x
 * positions are only written here, while the getters read the shared x and y keys.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class FloatIconPosStore {
    private static transient IpChange $ipChange = null;
    /**
     * The keys are public, static and non-final, so reassigning one changes where every later read
     * or write for it goes.
     */
    public static String leftTranslateFloatIconPosX = "left_translate_float_icon_pos_x";
    public static String rightTranslateFloatIconPosX = "right_translate_float_icon_pos_x";
    public static String translateFloatIconPosX = "translate_float_icon_pos_x";
    public static String translateFloatIconPosY = "translate_float_icon_pos_y";

    public static int getTranslateFloatIconPosX(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1358998575")) {
            // In the dispatched path the int argument is boxed, and the returned Object is cast to
            // Integer and unboxed; a non-Integer result would throw ClassCastException.
            return ((Integer) ipChange.ipc$dispatch("1358998575", new Object[]{i})).intValue();
        }
        // The key and i are passed straight to AttendanceConfigHelper.getInt, and its result is
        // returned unchanged.
        return AttendanceConfigHelper.getInt(translateFloatIconPosX, i);
    }

    public static int getTranslateFloatIconPosY(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1359922096")) {
            return ((Integer) ipChange.ipc$dispatch("1359922096", new Object[]{i})).intValue();
        }
        return AttendanceConfigHelper.getInt(translateFloatIconPosY, i);
    }

    public static void setLeftTranslateFloatIconPosX(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-825419378")) {
            ipChange.ipc$dispatch("-825419378", new Object[]{i});
        } else {
            // The left x position has its own key, separate from the shared x key that
            // getTranslateFloatIconPosX reads.
            AttendanceConfigHelper.putInt(leftTranslateFloatIconPosX, i);
        }
    }

    public static void setTranslateFloatIconPosX(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1652609305")) {
            ipChange.ipc$dispatch("-1652609305", new Object[]{i});
        } else {
            AttendanceConfigHelper.putInt(translateFloatIconPosX, i);
        }
    }

    public static void setTranslateFloatIconPosY(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1651685784")) {
            ipChange.ipc$dispatch("-1651685784", new Object[]{i});
        } else {
            AttendanceConfigHelper.putInt(translateFloatIconPosY, i);
        }
    }

    public static void setRightTranslateFloatIconPosX(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2071122471")) {
            ipChange.ipc$dispatch("-2071122471", new Object[]{i});
        } else {
            AttendanceConfigHelper.putInt(rightTranslateFloatIconPosX, i);
        }
    }
}
