package unnamed;

import android.content.Context;
import android.os.Bundle;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.activities.TeleConfRunningV2Activity;
import com.alibaba.android.teleconf.mozi.v3.incoming.TeleIncomingViewStateProxy;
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

    /** Back into the waiting room of the meeting the intent names. */
    public void navToWaitingRoom(Context context, JoinConfIntent intent) {
        TeleConfOperator.getInstance().navToWaitingRoom(context, intent);
    }

    /**
     * Back to the current conference's in-meeting page; a ringing session that its window
     * answered (state 23, or 21 for voice only) is joined on the way, with the microphone and
     * camera chosen in the window.
     */
    public void navToCurrentConf(Context context) {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session == null) {
            return;
        }
        if (session.getState() == IConfSession.ConfState.Incoming) {
            int state = TeleIncomingViewStateProxy.of(session).getState();
            if (state == 23 || state == 21) {
                ConfAcceptOptions options = new ConfAcceptOptions();
                options.preset = session.getConfPreset();
                session.accept(options, null);
            }
        }
        TeleConfRunningV2Activity.start(context, null, null, session.isCameraOpen());
    }
}
