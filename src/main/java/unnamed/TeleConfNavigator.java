package unnamed;

import android.content.Context;

import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

/** Where the pre-join page sends a join that has to wait: the conference's waiting room. */
public final class TeleConfNavigator {
    private static final TeleConfNavigator INSTANCE = new TeleConfNavigator();

    public static TeleConfNavigator getInstance() {
        return INSTANCE;
    }

    public void navToWaitingRoom(Context context, JoinConfIntent intent) {
        TeleConfOperator.getInstance().navToWaitingRoom(context, intent);
    }
}
