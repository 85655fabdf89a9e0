package unnamed;

import com.alibaba.android.dingtalkbase.skin.SkinGroup;
import com.alibaba.android.dingtalkbase.skin.nvwa.ISkinConfigChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The skins the user can choose from, in groups, and the listeners of the skin config.
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    private final List<SkinGroup> skinGroups = new ArrayList<>();
    private final List<ISkinConfigChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /** The groups of skins; the caller may add to the list. */
    public List<SkinGroup> getSkinGroups() {
        return skinGroups;
    }

    public void addConfigChangeListener(ISkinConfigChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Reads the worn skin again and tells the config listeners. */
    public void reloadSkin() {
        HomeSkinManager.getInstance().refreshSkin();
        for (ISkinConfigChangeListener listener : listeners) {
            listener.onConfigChange();
        }
    }
}
