package unnamed;

import android.content.pm.ProviderInfo;

import com.alibaba.android.dingtalk.crash_bandage.providers.ProviderDisableFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The filters that decide which content providers are kept from starting.
 */
public final class ProviderFilterRegistry {
    private static final List<ProviderDisableFilter> FILTERS = new CopyOnWriteArrayList<>();

    private ProviderFilterRegistry() {
    }

    public static void register(ProviderDisableFilter filter) {
        FILTERS.add(filter);
    }

    /** Whether any registered filter disables the provider. */
    public static boolean shouldDisable(ProviderInfo providerInfo) {
        for (ProviderDisableFilter filter : FILTERS) {
            if (filter.shouldDisable(providerInfo)) {
                return true;
            }
        }
        return false;
    }
}
