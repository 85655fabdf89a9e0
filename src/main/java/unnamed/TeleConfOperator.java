/*
 * A singleton that routes conference entry. The waiting-room path hands the intent to
 * ConfEntryManager, joinWithoutPreview opens the conference by id through ConfNavigator, and
 * navToPreJoin forwards to ConfNavigator's join page.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

/**
 * Joins scheduled conferences: before their start (the waiting room, where the join waits for the
 * host), straight away, or with the join parameters' choices.
 */
public class TeleConfOperator {
    private static final TeleConfOperator INSTANCE = new TeleConfOperator();

    public static TeleConfOperator getInstance() {
        return INSTANCE;
    }

    public void navToWaitingRoom(Context context, JoinConfIntent intent) {
        // A missing confId is filled from logicConfId before joining; a null intent is passed on
        // unchanged.
        if (intent != null && intent.confId == null) {
            intent.confId = intent.logicConfId;
        }
        ConfEntryManager.getInstance().joinConf(context, intent, false);
    }

    public void joinWithoutPreview(Context context, String confId, ApiEventListener<Void> listener, JoinConfParams params) {
        ConfNavigator.getInstance().navToConfById(context, confId);
        // The listener is told of success with null data right after navigation starts, not when
        // the join completes.
        if (listener != null) {
            listener.onDataReceived(null);
        }
    }

    public void navToPreJoin(Context context, JoinConfParams params, MoziConfInfoObject confInfo, Bundle extra) {
        ConfNavigator.getInstance().navToJoinConf(context, params, confInfo, extra);
    }
}
