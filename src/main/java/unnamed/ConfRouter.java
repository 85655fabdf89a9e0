package unnamed;

import android.content.Context;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;

/** Opens the creation of a conference (a classroom, a meeting) from its create intent. */
public class ConfRouter {
    private static final ConfRouter INSTANCE = new ConfRouter();

    public static ConfRouter getInstance() {
        return INSTANCE;
    }

    public void openCreateConf(Context context, CreateConfIntent intent) {
        ConfLauncher.getInstance().startConf(context, intent);
    }
}
