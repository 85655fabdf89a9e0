package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The red dot of the organisation home page: a refresh tells the pages that show it to read it again. */
public class OrgHomeRedDotManager {
    private static final OrgHomeRedDotManager INSTANCE = new OrgHomeRedDotManager();

    public static OrgHomeRedDotManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getAppContext())
                .sendBroadcast(new Intent("action_user_org_homepage_reddot_changed"));
    }
}
