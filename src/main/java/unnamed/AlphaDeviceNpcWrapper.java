/*
 * Bridges device-provisioning callbacks from a DeviceNpc into this app's UI flows. The anonymous
 * DeviceNpc stores the latest bind-and-activate or corp-id request in shared fields and stops the
 * AlphaInterface timeout task. It then posts the follow-up work to the main thread. There, the
 * registered ExtendAlphaListener is notified, or, when no listener is set, a device-bind page is
 * opened through the Navigator with extras that describe the mesh mode. Opening a portal and
 * finishing a mesh both end in resetAlpha, and a listener set through setListener replaces the
 * built-in navigation until clearListener removes it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.dingtalk.alpha.AlphaInterface;
import com.alibaba.android.dingtalk.alpha.ExtendAlphaListener;
import com.alibaba.android.dingtalk.alpha.npc.DeviceNpc;
import com.alibaba.android.dingtalk.alpha.npc.model.AssistActiveRequest;
import com.alibaba.android.dingtalk.alpha.npc.model.AssistActiveResponse;
import com.alibaba.android.dingtalk.alpha.npc.model.ConnectInternetRequest;
import com.alibaba.android.dingtalk.alpha.npc.model.GetCorpIdsRequest;
import com.alibaba.android.dingtalk.alpha.npc.model.GetCorpIdsResponse;
import com.alibaba.android.dingtalk.alpha.npc.model.ResponseResult;
import com.alibaba.android.dingtalk.alpha.npc.model.ShowMeshResultRequest;
import com.alibaba.android.dingtalk.guard.ui.Constants;
import com.alibaba.android.dingtalk.guard.ui.activity.PortalActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.utils.CommonUtils;

public class AlphaDeviceNpcWrapper {

    /**
     * Used both to start PortalActivity and as the origin for Navigator page jumps.
     */
    public final Context context;
    /**
     * Null-checked at most entry points: when null, bindAndActive and getCorpIds return null and
     * showMeshResult does nothing.
     */
    public AlphaInterface alphaInterface;
    /**
     * Latest request seen by bindAndActive; it stays until resetRequests clears it and is read
     * back through getAssistRequest.
     */
    public AssistActiveRequest assistRequest;
    /**
     * Latest request seen by getCorpIds, stored even when null; it stays until resetRequests
     * clears it.
     */
    public GetCorpIdsRequest corpIdsRequest;
    /**
     * When non-null, bind, mesh-start, error and mesh-result events go here instead of the
     * built-in navigation; every call to it is made from a main-thread runnable.
     */
    public ExtendAlphaListener listener;
    public DeviceNpc deviceNpc = new DeviceNpc() {
        @Override
        public NpcResult<AssistActiveResponse> bindAndActive(final AssistActiveRequest request) {
            if (null == alphaInterface) {
                AlphaLog.log("DeviceNpcWrapper", "AlphaInterface is null");
                return null;
            }
            if (null == request) {
                AlphaLog.log("DeviceNpcWrapper", "bindAndActive request is null");
                return null;
            }
            try {
                AlphaLog.log("DeviceNpcWrapper", CommonUtils.getAppendString("bindAndActive ", request.toString()));
                assistRequest = request;
                // Runs before the result is built, so every non-null result implies the timeout
                // task was asked to stop.
                alphaInterface.stopTimeoutTask();
                return new NpcResult<>();
            } finally {
                startBindAndActive(request);
            }
        }

        @Override
        public void connectInternet(final ConnectInternetRequest request) {
            if (null == request) {
                AlphaLog.log("DeviceNpcWrapper", "request is null");
                return;
            }
            AlphaLog.log("DeviceNpcWrapper", CommonUtils.getAppendString("connect internet link = ", request.link));
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The portal is opened first, then the listener is told about it through the
                    // START_PORTAL error code, and only after that is the interface reset.
                    PortalActivity.start(context, request.link);
                    if (null != listener) {
                        AlphaInterface.ErrorCode code = AlphaInterface.ErrorCode.ERROR_CODE_START_PORTAL;
                        listener.onError(code.mCode, code.mMsg);
                    }
                    resetAlpha();
                }
            });
        }

        @Override
        public NpcResult<GetCorpIdsResponse> getCorpIds(final GetCorpIdsRequest request) {
            if (null == alphaInterface) {
                AlphaLog.log("DeviceNpcWrapper", "AlphaInterface is null");
                return null;
            }
            AlphaLog.log("DeviceNpcWrapper", "getCorpIds");
            alphaInterface.stopTimeoutTask();
            corpIdsRequest = request;
            final CorpIdsResult deviceUserCorpIdsResult = AlphaCorpIdsCache.getCorpIdsResult();
            // Only null is treated as a miss, so an empty corpIds value still produces a 200
            // response.
            if (deviceUserCorpIdsResult != null && null != deviceUserCorpIdsResult.corpIds) {
                try {
                    GetCorpIdsResponse response = new GetCorpIdsResponse();
                    response.result = new ResponseResult();
                    response.result.code = 200;
                    response.corpIds = deviceUserCorpIdsResult.corpIds;
                    NpcResult<GetCorpIdsResponse> npcResult = new NpcResult<GetCorpIdsResponse>();
                    npcResult.setData(response);
                    return npcResult;
                } finally {
                    // Runs after the return value is fixed, so the mesh is only scheduled, never
                    // started, before the caller receives the ids.
                    startAloneMesh(request);
                }
            } else {
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The reset happens before the foreground check, so a background app is
                        // still reset but gets no mesh page.
                        resetAlpha();
                        if (alphaInterface.isForeground()) {
                            startMesh(request);
                        }
                    }
                });
            }

            return null;
        }

        @Override
        public void showMeshResult(final ShowMeshResultRequest request) {
            if (null == alphaInterface) {
                AlphaLog.log("DeviceNpcWrapper", "AlphaInterface is null");
                return;
            }
            if (null == request) {
                AlphaLog.log("DeviceNpcWrapper", "request is null");
                return;
            }
            AlphaLog.log("DeviceNpcWrapper",
                    CommonUtils.getAppendString("mesh result = ", request.code, ", corpId = ",
                            request.getCorpId(), ", deviceId = ", request.getDeviceId()));
            if (request.isMeshEnd()) {
                // Stopped on the calling thread straight away, while the reset waits for the main
                // thread until after the listener has seen the result.
                alphaInterface.stopAloneTask();
            }
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onShowMeshResult(request);
                    }
                    if (request.isMeshEnd()) {
                        resetAlpha();
                    }
                }
            });
        }
    };

    public AlphaDeviceNpcWrapper(Context context, AlphaInterface alphaInterface) {
        this.context = context;
        this.alphaInterface = alphaInterface;
    }

    /**
     * Clears only the two stored requests; the listener and the interface are left as they are.
     */
    public void resetRequests() {
        assistRequest = null;
        corpIdsRequest = null;
    }

    public final void resetAlpha() {
        if (null != alphaInterface) {
            alphaInterface.reset();
        }
    }

    /**
     * With no listener, this opens the bind page in auto-mesh mode over LAN with mesh code 1.
     * Otherwise it only calls onStartMesh. It does not check isAlphaRunning itself; startAloneMesh
     * checks that, and getCorpIds checks the foreground state instead.
     */
    public final void startMesh(final GetCorpIdsRequest request) {
        if (null == listener) {
            AlphaLog.log("DeviceNpcWrapper", "start alpha mesh");
            ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                    .from(context)
                    .to("https://qr.example/page/devicebindui", new IntentRewriter() {
                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            // NEW_TASK is needed because the stored context need not be an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("params_conn_type", "lan");
                            intent.putExtra("params_mesh_type", Constants.MeshType.AUTO_MESH);
                            intent.putExtra("params_mesh_code", 1);
                            int devServerId = 0;
                            if (null != request) {
                                // A request with a null devServerId, or no request at all, sends
                                // 0; a value of 7 is unboxed and sent as 7.
                                devServerId = request.devServerId != null ? request.devServerId : 0;
                            }
                            intent.putExtra("params_dev_servid", devServerId);
                            return intent;
                        }
                    });
        } else {
            listener.onStartMesh(request);
        }
    }

    public AssistActiveRequest getAssistRequest() {
        return assistRequest;
    }

    public DeviceNpc getDeviceNpc() {
        return deviceNpc;
    }

    public GetCorpIdsRequest getCorpIdsRequest() {
        return corpIdsRequest;
    }

    public void setListener(ExtendAlphaListener l) {
        this.listener = l;
    }

    /**
     * Posted to the main thread. A listener receives onBindAndActive whether or not alpha is
     * running. Without one, the bind page opens in BIND_AND_ACTIVE mode with config start allowed,
     * but only while isAlphaRunning is true.
     */
    public final void startBindAndActive(final AssistActiveRequest request) {
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null == alphaInterface) {
                    AlphaLog.log("DeviceNpcWrapper", "AlphaInterface is null");
                    return;
                }
                if (null != listener) {
                    listener.onBindAndActive(request);
                } else {
                    if (!alphaInterface.isAlphaRunning()) {
                        AlphaLog.log("DeviceNpcWrapper", "alpha is stopped");
                        return;
                    } else {
                        AlphaLog.log("DeviceNpcWrapper", "start alpha bindAndActive");
                        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                                .to("https://qr.example/page/devicebindui", new IntentRewriter() {
                                    @Override
                                    public Intent onIntentRewrite(Intent intent) {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("params_conn_type", "lan");
                                        intent.putExtra("params_mesh_type", Constants.MeshType.BIND_AND_ACTIVE);
                                        intent.putExtra("params_can_start_config", true);
                                        int devServerId = 0;
                                        if (null != request) {
                                            devServerId = request.devServerId != null ? request.devServerId : 0;
                                        }
                                        intent.putExtra("params_dev_servid", devServerId);
                                        return intent;
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * On the main thread, and only while alpha is running, this starts the mesh first and then the
     * alone task, which showMeshResult stops once a mesh end is reported.
     */
    public final void startAloneMesh(final GetCorpIdsRequest request) {
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null == alphaInterface) {
                    AlphaLog.log("DeviceNpcWrapper", "AlphaInterface is null");
                    return;
                }
                if (!alphaInterface.isAlphaRunning()) {
                    AlphaLog.log("DeviceNpcWrapper", "alpha is stopped");
                    return;
                } else {
                    startMesh(request);
                    alphaInterface.startAloneTask();
                }
            }
        });
    }

    /**
     * After this call, startMesh and startBindAndActive fall back to Navigator page jumps.
     */
    public void clearListener() {
        listener = null;
    }
}
