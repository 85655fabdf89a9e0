package unnamed;

import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;

/** Reads the conference module's kept data at the app's start. */
public class TeleDataInitializer {
    private static final TeleDataInitializer INSTANCE = new TeleDataInitializer();

    public static TeleDataInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        TeleConfConfigCenter.getInstance().syncConfig(false, null);
    }
}
