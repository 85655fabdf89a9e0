package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The red dot of partner organisations' requests: a refresh tells the pages that show it to read it again. */
public class EcologicalRedDotManager {
    private static final EcologicalRedDotManager INSTANCE = new EcologicalRedDotManager();

    public static EcologicalRedDotManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getAppContext())
                .sendBroadcast(new Intent("action_user_org_homepage_reddot_changed"));
    }
}
