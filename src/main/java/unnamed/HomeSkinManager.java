package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.skin.SkinItem;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;

/**
 * The skin the home screen wears: the app module's current skin, read again on refresh.
 */
public class HomeSkinManager {
    private static final HomeSkinManager INSTANCE = new HomeSkinManager();

    private SkinItem currentSkin;
    private boolean loaded;

    public static HomeSkinManager getInstance() {
        return INSTANCE;
    }

    public synchronized SkinItem getCurrentSkin() {
        if (!loaded) {
            refreshSkin();
        }
        return currentSkin;
    }

    /** Whether a skin other than the app's own look is worn. */
    public boolean hasSkin() {
        SkinItem skin = getCurrentSkin();
        return skin != null && !TextUtils.isEmpty(skin.id) && !"default".equals(skin.id);
    }

    public synchronized void refreshSkin() {
        currentSkin = MainModuleInterface.getInstance().getCurrentSkin();
        loaded = true;
    }
}
