/*
 * Every switch here reads the Doraemon running mode on each call, so nothing is cached. Debug mode
 * alone turns on the main-thread checks, and the member flag comes from the VIP service.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.doraemon.Doraemon;

/**
 * 运行模式相关的开关：调试模式下打开额外的检查与日志
 */
public class DebugFlags {

    public static boolean isDebug() {
        return Doraemon.getRunningMode() == Doraemon.MODE_DEBUG;
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    /**
     * 调试模式下检查主线程调用
     */
    public static boolean isMainThreadCheckEnabled() {
        return isDebug();
    }

    /**
     * 当前用户是否会员，用于埋点
     */
    public static boolean isVip() {
        return DingVipInterface.getInstance().isVip();
    }
}
