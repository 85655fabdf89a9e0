package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The Me page's state shared by its sections: whether the circle entries are all hidden, and the
 * redraw of the page's sections (a local broadcast that the sections listen to).
 */
public class MinePageHelper {
    private static final MinePageHelper INSTANCE = new MinePageHelper();

    private volatile boolean allHidden;

    public static MinePageHelper getInstance() {
        return INSTANCE;
    }

    public void setAllHidden(boolean allHidden) {
        this.allHidden = allHidden;
    }

    public boolean isAllHidden() {
        return allHidden;
    }

    public void refresh() {
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext())
                .sendBroadcast(new Intent("action_mine_page_plugin_refresh"));
    }
}
