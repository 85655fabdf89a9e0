package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

/**
 * Asks the meeting server to create conferences and to find them by room code. Answers come on
 * the main thread.
 */
public final class ConfInitHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ConfInitHelper() {
    }

    private static MoziConfAppService server() {
        return ServiceLocator.get(MoziConfAppService.class);
    }

    private static RequestCallback<MoziConfInfoObject> toMain(final Callback<MoziConfInfoObject> callback) {
        return new RequestCallback<MoziConfInfoObject>() {
            @Override
            public void onLoadSuccess(final MoziConfInfoObject result) {
                if (callback != null) {
                    MAIN.post(() -> callback.onSuccess(result));
                }
            }

            @Override
            public void onException(final String code, final String reason, Throwable throwable) {
                if (callback != null) {
                    MAIN.post(() -> callback.onException(code, reason));
                }
            }
        };
    }

    public static void createConf(ConfCreateParams params, Callback<MoziConfInfoObject> callback) {
        MoziConfAppService server = server();
        if (server == null) {
            if (callback != null) {
                MAIN.post(() -> callback.onException("500", "no meeting server"));
            }
            return;
        }
        MoziConfInfoModel request = new MoziConfInfoModel();
        if (params != null) {
            request.title = params.title;
            request.confType = params.bizType;
        }
        server.createConf(request, toMain(callback));
    }

    /**
     * The running conference of a typed room code.
     */
    public static void getConfInfoByRoomCode(RoomCodeRequest request, boolean silent, String source, Callback<MoziConfInfoObject> callback) {
        MoziConfAppService server = server();
        if (server == null || request == null || TextUtils.isEmpty(request.roomCode)) {
            if (callback != null) {
                MAIN.post(() -> callback.onException("400", "no room code"));
            }
            return;
        }
        server.queryConfByRoomCode(request.roomCode, toMain(callback));
    }
}
