package unnamed;

import android.content.Context;
import android.os.RemoteException;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.wukong.Callback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

/**
 * Starts a conference from a create intent. An intent that asks for the create page first
 * (needPreCreate) opens it, where the user sets the title, microphone, camera and people before
 * starting; otherwise the meeting server creates it, then this device joins it. The intent's
 * callback hears the conference id once joined, or the failure.
 */
public class ConfLauncher {
    private static final ConfLauncher INSTANCE = new ConfLauncher();

    public static ConfLauncher getInstance() {
        return INSTANCE;
    }

    public void startConf(final Context context, final CreateConfIntent intent) {
        if (intent == null) {
            return;
        }
        if (intent.needPreCreate) {
            com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity.startPreCreate(context, intent);
            return;
        }
        ConfCreateParams params = new ConfCreateParams();
        params.title = intent.confTitle;
        params.bizType = intent.bizType;
        params.calleeList = intent.calleeList;
        params.fromCid = intent.fromCid;
        params.startSource = intent.startSource;
        ConfInitHelper.createConf(params, new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject info) {
                JoinConfIntent join = new JoinConfIntent();
                join.confId = info.confId;
                join.confTitle = info.title;
                join.roomCode = info.roomCode;
                join.bizType = intent.bizType;
                join.confType = intent.confType;
                join.joinCallback = intent.createCallback;
                ConfEntryManager.getInstance().joinConf(context, join, false);
            }

            @Override
            public void onException(String code, String reason) {
                TeleLogger.error("ConfLauncher", "create failed: " + code + " " + reason);
                if (intent.createCallback != null) {
                    try {
                        intent.createCallback.onException(code, reason);
                    } catch (RemoteException e) {
                        TeleLogger.error("ConfLauncher", "create callback gone");
                    }
                }
            }
        });
    }
}
