package unnamed;

import com.alibaba.android.dingtalk.userbase.config.model.EntryType;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.user.drawer.strategy.BaseExhibitionStrategy;

import java.util.Locale;

/**
 * Whether an entry is shown under an exhibition strategy: the realm's feature switch of the
 * strategy and entry (for example "mine_new_more") decides; an entry is shown unless switched off.
 */
public class ExhibitionStrategyManager {
    private static final ExhibitionStrategyManager INSTANCE = new ExhibitionStrategyManager();

    public static ExhibitionStrategyManager getInstance() {
        return INSTANCE;
    }

    public boolean isEntryVisible(BaseExhibitionStrategy.StrategyType type, EntryType entry) {
        String key = type.name().toLowerCase(Locale.ROOT) + "_" + entry.getJsonKey();
        return RealmInterface.getInstance().isFeatureEnabled(key, true);
    }
}
