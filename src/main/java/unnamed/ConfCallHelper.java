package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts calls and meetings with chosen people: the conference is created on the meeting server
 * and this device's session joins it (with the camera on for video calls).
 */
public final class ConfCallHelper {
    private ConfCallHelper() {
    }

    private static String titleOf(List<UserIdentityObject> users) {
        StringBuilder sb = new StringBuilder();
        if (users != null) {
            for (UserIdentityObject u : users) {
                if (u == null) {
                    continue;
                }
                String name = !TextUtils.isEmpty(u.displayName) ? u.displayName : u.nick;
                if (TextUtils.isEmpty(name)) {
                    name = String.valueOf(u.uid);
                }
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }

    private static void start(Context context, final List<UserIdentityObject> users, final String bizType,
                              final boolean camera, Bundle args) {
        if (users == null || users.isEmpty()) {
            return;
        }
        final ConfCreateParams params = new ConfCreateParams();
        params.title = args != null && args.getString("title") != null ? args.getString("title") : titleOf(users);
        params.bizType = bizType;
        params.fromCid = args == null ? null : args.getString("conversation_id");
        List<Long> callees = new ArrayList<>();
        for (UserIdentityObject u : users) {
            if (u != null) {
                callees.add(u.uid);
            }
        }
        params.calleeList = callees;
        ConfInitHelper.createConf(params, new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(final MoziConfInfoObject info) {
                ConfEngine.getInstance().newBlankConf(new NewBlankConfRequest(ConfType.VideoConf, bizType), new DDCallback<IConfSession>() {
                    @Override
                    public void onSuccess(IConfSession session) {
                        JoinConfRequest request = new JoinConfRequest(info.confId).setConfTitle(info.title).setBizType(bizType);
                        request.getPreset().setCameraOpen(camera);
                        ConfSessionUtils.joinConf(session, request, new BaseJoinConfCallback() {
                            @Override
                            public void showJoinedRoom() {
                            }

                            @Override
                            public void onSuccess(Object result) {
                                TeleLogger.log("ConfCallHelper", "joined " + info.confId);
                            }

                            @Override
                            public void onFail(ApiError error) {
                                TeleLogger.error("ConfCallHelper", "join failed: " + ApiError.toLogString(error));
                            }
                        });
                    }

                    @Override
                    public void onFail(ApiError error) {
                        TeleLogger.error("ConfCallHelper", "session failed: " + ApiError.toLogString(error));
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                TeleLogger.error("ConfCallHelper", "create failed: " + code + " " + reason);
            }
        });
    }

    /**
     * A voice call with the people (a two-party call for one person).
     */
    public static void startCall(Context context, List<UserIdentityObject> users, Bundle args) {
        start(context, users, users != null && users.size() == 1 ? "p2p" : "voip_conf", false, args);
    }

    public static void startConfCall(Context context, List<UserIdentityObject> users, Bundle args) {
        start(context, users, "conf", false, args);
    }

    public static void startVoipConf(Context context, List<UserIdentityObject> users, Bundle args) {
        start(context, users, "voip_conf", false, args);
    }

    public static void startVideoCall(Context context, List<UserIdentityObject> users, Bundle args) {
        start(context, users, users != null && users.size() == 1 ? "p2p" : "video_conf", true, args);
    }
}
