package com.alibaba.android.teleconf.operation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.sdk.observers.ConfObserverCenter;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;
import unnamed.ConfEntryManager;
import unnamed.ConfInitHelper;
import unnamed.JoinIntentHelper;
import unnamed.RoomCodeRequest;
import unnamed.TeleConfToast;

/**
 * Joins conferences by room code, and starts phone calls through the phone's own dialler.
 */
public final class ConfJoinHelper {
    private ConfJoinHelper() {
    }

    /**
     * Finds the conference of the room code on the meeting server and joins it. False when there is
     * no code to look up. Unless quiet, a code that finds nothing is told to the user.
     */
    public static boolean join(final Activity activity, long confId, final String nick, String roomCode,
                               String password, final boolean quiet) {
        if (TextUtils.isEmpty(roomCode)) {
            return false;
        }
        RoomCodeRequest request = new RoomCodeRequest();
        request.roomCode = roomCode;
        ConfInitHelper.getConfInfoByRoomCode(request, quiet, "room_code", new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject info) {
                if (info == null || info.resultCode == null || info.resultCode != 200) {
                    if (!quiet) {
                        TeleConfToast.getInstance().commonStringNotify(info == null ? null : info.resultCause);
                    }
                    return;
                }
                JoinConfIntent intent = new JoinConfIntent();
                JoinIntentHelper.fillConfInfo(intent, info);
                intent.selfNick = nick;
                ConfEntryManager.getInstance().joinConf(activity, intent, true);
            }

            @Override
            public void onException(String code, String reason) {
                if (!quiet) {
                    TeleConfToast.getInstance().commonStringNotify(reason);
                }
            }
        });
        return true;
    }

    /** A phone call to the user's mobile number through the phone's dialler. */
    public static void startSystemCall(Activity activity, UserIdentityObject user,
                                       ConfObserverCenter.OperConfObserver<Boolean> observer) {
        if (activity == null || user == null || TextUtils.isEmpty(user.mobile)) {
            if (observer != null) {
                observer.onOperFailed("400", "no phone number", null);
            }
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.mobile)));
        if (observer != null) {
            observer.onOperSuccess(true);
        }
    }
}
