package unnamed;

import android.content.Context;
import android.os.Bundle;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import java.util.Collections;

/**
 * Where the module's starts lead: creating a conference, a video talk with one person, and
 * joining a found conference (on the pre-join page, where the user makes the media choices and
 * joins).
 */
public class ConfNavigator {
    private static final ConfNavigator INSTANCE = new ConfNavigator();

    public static ConfNavigator getInstance() {
        return INSTANCE;
    }

    public void navToCreateConf(Context context, CreateConfIntent intent) {
        ConfLauncher.getInstance().startConf(context, intent);
    }

    public void navToVideoTalk(Context context, long uid, String name) {
        if (uid <= 0) {
            return;
        }
        UserIdentityObject user = new UserIdentityObject();
        user.uid = uid;
        user.nick = name;
        ConfCallHelper.startVideoCall(context, Collections.singletonList(user), null);
    }

    public void navToConfById(Context context, String confId) {
        JoinConfIntent intent = new JoinConfIntent();
        intent.confId = confId;
        ConfEntryManager.getInstance().joinConf(context, intent, true);
    }

    public void navToJoinConf(Context context, JoinConfParams params, MoziConfInfoObject confInfo, Bundle extra) {
        JoinConfIntent intent = new JoinConfIntent();
        JoinIntentHelper.fillConfInfo(intent, confInfo);
        if (params != null) {
            intent.continuityVendor = params.continuityVendor;
            intent.needWaitingRoom = params.needWaitingRoom;
            intent.logicConfId = params.logicConfId;
            intent.calendarScheduleId = params.calendarScheduleId;
            intent.linkId = params.linkId;
        }
        if (extra != null) {
            intent.selfNick = extra.getString("nick");
        }
        TeleVideoConfActivity.startPreJoin(context, intent);
    }
}
