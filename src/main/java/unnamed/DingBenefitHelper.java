package unnamed;

import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;

/** Whether the signed-in user holds the paid membership's benefits: only a granted membership does. */
public final class DingBenefitHelper {
    private DingBenefitHelper() {
    }

    public static boolean isBenefitEnabled() {
        return DingVipInterface.getInstance().isVip();
    }
}
