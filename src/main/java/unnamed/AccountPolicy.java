package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Whether the agreement pages offer the personalized-ads choice: three switches of the remote
 * config, off unless the config turns them on.
 */
public final class AccountPolicy {
    private AccountPolicy() {
    }

    /** The main switch. */
    public static boolean isAdsEntryEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("general", "agreement_ads_entry_android", false);
    }

    /** The gray-release switch. */
    public static boolean isAdsEntryGrayEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("general", "agreement_ads_entry_gray_android", false);
    }

    /** The switch that alone decides for the accounts {@code UserUtils.b1()} picks out. */
    public static boolean isAdsEntryAloneEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("general", "agreement_ads_entry_alone_android", false);
    }
}
