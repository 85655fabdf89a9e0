/*
 * Registers three Odyssey services with OdysseyInterface (navigation, JS API calls and voice
 * recognition) and implements each of them. Registration runs once per process, and only while
 * ConfigUtils reports Odyssey enabled. JS API calls go through a fresh MockH5JsapiCaller per call.
 * The navigation service opens web pages, publishes payloads to unique channels and drives the
 * streaming interact RPC, whose status 1 and status 2 results decide when the half-screen panel
 * opens and what it receives. The voice service asks for the microphone permission, records with
 * the IM voice transcriber and uploads the recording through uploadFile. Its transcript and
 * mediaId reach the callback kept from the latest startVoiceTrans.
 */
package com.alibaba.odyssey.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback;
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface;
import com.alibaba.android.dingtalk.odyssey.base.services.ICallJSApiService;
import com.alibaba.android.dingtalk.odyssey.base.services.INavigationService;
import com.alibaba.android.dingtalk.odyssey.base.services.IVoiceRecognitionService;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.lightapp.runtime.MockH5JsapiCaller;
import com.alibaba.lightapp.runtime.R;
import com.alibaba.lightapp.runtime.ariver.manager.RimetWebTaskManager;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.alibaba.lightapp.runtime.plugin.internal.JsapiLwpRequestCallback;
import com.alibaba.lightapp.runtime.plugin.internal.JsapiLwpStreamRequestCallback;
import com.alibaba.odyssey.widget.OdysseyFloatManager;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.upload.UploadListener;
import com.alibaba.wukong.upload.UploadParams;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.alibaba.odyssey.rpc.client.RecommendFeedI;
import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.ConfigUtils;
import unnamed.FileUploader;
import unnamed.FileUtils;
import unnamed.ImageInfo;
import unnamed.Logger4;
import unnamed.LwpCallUtil;
import unnamed.MainHandler3;
import unnamed.MainThreadHandler;
import unnamed.MediaIdUtils;
import unnamed.PermissionUtils;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import unnamed.TranscribeSessionCallback;
import unnamed.WebNavigator;

/**
 * Launcher项目中Odyssey服务的具体实现，对接真实的底层逻辑
 *
 */
public class LauncherOdysseyServiceProvider {

    /**
     * Hook checked at the top of every method: when AndroidInstantRuntime.support reports a
     * replacement for the method's key, the call and its arguments are forwarded to
     * $ipChange.ipc$dispatch and the body below is skipped, returning the dispatched value where
     * the method has one. Each nested and anonymous class holds its own hook field.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "OdysseyService";
    /**
     * Values of the "status" field in interact-stream results, compared with equals against the
     * boxed Integer. A result equal to 1 is handled as a partial result and a result equal to 2 as
     * the final one. Any other status falls into the error handling of the stream callback.
     */
    private static int status_LOADING = 1;
    private static int status_OK = 2;

    /**
     * 添加 URL 参数
     *
     * @param originalUrl 原始 URL
     * @param key         参数键
     * @param value       参数值
     * @return 添加参数后的 URL
     */
    private static String addUrlParameter(String originalUrl, String key, String value) {
        // With a replacement installed, the returned URL comes from the dispatch and not from the
        // logic below.
        if (AndroidInstantRuntime.support($ipChange, "-1778130149")) {
            return (String) $ipChange.ipc$dispatch("-1778130149", new Object[]{originalUrl, key, value});
        }
        // Nothing is appended when any of the three is null or empty, so callers get the input
        // back unchanged, including a null URL.
        if (TextUtils.isEmpty(originalUrl) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return originalUrl;
        }

        // 判断 URL 是否已经包含查询参数
        String separator = originalUrl.contains("?") ? "&" : "?";

        // 添加新参数
        return originalUrl + separator + key + "=" + value;
    }


    /**
     * Guards against registering the services twice. compareAndSet lets only the first caller that
     * finds it false perform registration, and a failed registration resets it so a later call can
     * try again.
     */
    private static final AtomicBoolean isOdysseyServicesInitialized = new AtomicBoolean(false);
    /**
     * 初始化并注册所有Launcher相关的Odyssey服务
     */
    public static void initOdysseyServices() {
        if (AndroidInstantRuntime.support($ipChange, "-1928040004")) {
            $ipChange.ipc$dispatch("-1928040004", new Object[]{});
            return;
        }
        // When Odyssey is disabled the flag is left untouched, so a later call made after the
        // switch turns on can still register.
        if (ConfigUtils.isOdysseyEnabled()) {
            // Atomic test-and-set: with concurrent callers, exactly one sees false and runs the
            // registrations, and the rest take the skip branch.
            if (isOdysseyServicesInitialized.compareAndSet(false, true)) {
                try {
                    // Registration order is navigation, then JS API, then voice. If a later one
                    // throws, the earlier ones have already been handed to OdysseyInterface. After
                    // the flag reset, a retry calls all three registrations again.
                    registerNavigationService();
                    registerCallJSAPIService();
                    registerVoiceRecognitionService();
                    Logger4.e(TAG, "Odyssey 服务注册完成");
                } catch (Exception e) {
                    Log.e(TAG, "Odyssey 服务注册失败", e);
                    // Without this reset, a single exception would leave the flag true and block
                    // every later attempt.
                    isOdysseyServicesInitialized.set(false); // 如果失败，允许重试
                }
            } else {
                Logger4.e(TAG, "Odyssey服务已经初始化过，跳过重复初始化");
            }
        }else {
            Logger4.e(TAG, "跳过Odyssey服务注册");
        }
    }

    /**
     * 注册RPC服务
     */
    private static void registerCallJSAPIService() {
        if (AndroidInstantRuntime.support($ipChange, "-1551164861")) {
            $ipChange.ipc$dispatch("-1551164861", new Object[]{});
            return;
        }
        // Binds a new LauncherCallJSApiService instance as the ICallJSApiService implementation in
        // the shared OdysseyInterface singleton.
        OdysseyInterface odysseyInterface = OdysseyInterface.getInstance();
        odysseyInterface.registerService(ICallJSApiService.class, new LauncherCallJSApiService());
        Logger4.e(TAG, "registerRPCService");
    }

    /**
     * 注册导航服务
     */
    private static void registerNavigationService() {
        if (AndroidInstantRuntime.support($ipChange, "2101678852")) {
            $ipChange.ipc$dispatch("2101678852", new Object[]{});
            return;
        }
        OdysseyInterface pluginEngine = OdysseyInterface.getInstance();
        // Binds LauncherNavigationService as the INavigationService implementation.
        pluginEngine.registerService(INavigationService.class, new LauncherNavigationService());
        Logger4.e(TAG, "registerNavigationService");
    }

    /**
     * 注册语音识别服务
     */
    private static void registerVoiceRecognitionService() {
        if (AndroidInstantRuntime.support($ipChange, "-2056915243")) {
            $ipChange.ipc$dispatch("-2056915243", new Object[]{});
            return;
        }
        OdysseyInterface pluginEngine = OdysseyInterface.getInstance();
        // The VoiceRecognitionService constructor captures Doraemon.getContext() at this moment.
        // The transcriber is set up later, in initialize or on permission grant.
        pluginEngine.registerService(IVoiceRecognitionService.class, new VoiceRecognitionService());
        Logger4.e(TAG, "registerVoiceRecognitionService");
    }

    /**
     * 上传文件，成功后回调 mediaId
     */
    public static void uploadFile(File file, Callback<String> callback) {
        // Used by the voice service to upload a finished recording. The callback receives the
        // mediaId from the uploader's ImageInfo, or the uploader's error code converted to a
        // string.
        if (AndroidInstantRuntime.support($ipChange, "76654247")) {
            $ipChange.ipc$dispatch("76654247", new Object[]{file, callback});
            return;
        }
        try {
            // Null inputs or a missing file end the call with only a log entry; the callback is
            // not invoked in this case.
            if (callback == null || file == null || !file.exists()) {
                Logger4.e(TAG, "uploadFile error, file not exist");
                return;
            }
            Logger4.e(TAG, "uploadFile path:" + file.getAbsolutePath());
            UploadParams params = new UploadParams();
            params.x(file.getAbsolutePath());
            params.q("jsApi");
            params.p(UploadParams.AuthType.CDN_ONLY);
            params.A(true);
            params.B(UploadParams.MediaIdVersion.V2);
            file.getAbsolutePath();
            // The upload runs asynchronously through the FileUploader singleton. This method
            // returns right away, and the result arrives later through the listener.
            FileUploader.getInstance().doUploadFile(params, new UploadListener<ImageInfo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onException(int code, String msg) {
                    if (AndroidInstantRuntime.support($ipChange, "1341241134")) {
                        $ipChange.ipc$dispatch("1341241134", new Object[]{this, code, msg});
                        return;
                    }
                    Logger4.e(TAG, "uploadFile onException " + code + msg);
                    // The uploader's int error code is passed on as its decimal string, e.g. 500
                    // becomes "500", alongside the message.
                    callback.onException(String.valueOf(code), msg);
                }

                @Override
                public void onSuccess(ImageInfo result) {
                    if (AndroidInstantRuntime.support($ipChange, "-1680288323")) {
                        $ipChange.ipc$dispatch("-1680288323", new Object[]{this, result});
                        return;
                    }
                    // Exceptions thrown by the caller's onSuccess, or by a null result, are caught
                    // and logged here so they do not propagate back into the uploader.
                    try {
                        Logger4.e(TAG, "uploadFile onSuccess " + result.getMediaId());
                        callback.onSuccess(result.getMediaId());
                    } catch (Exception e) {
                        Logger4.info(TAG, "uploadFile onSuccess ", CommonUtils.getStackMsg(e));
                    }
                }

                @Override
                public void onProgress(long current, long total, int percent) {
                    if (AndroidInstantRuntime.support($ipChange, "-501845804")) {
                        $ipChange.ipc$dispatch("-501845804", new Object[]{this, current, total, percent});
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures while building the parameters or starting the upload; these are
            // logged only, and the callback hears nothing.
            Logger4.e(TAG, CommonUtils.getStackMsg(e));
        }
    }

    /**
     * 实现RPC服务接口
     */
    public static class LauncherCallJSApiService implements ICallJSApiService {

        private static transient IpChange $ipChange;

        /**
         * Adapts the Odyssey interface to the internal Callback-based overload. On success the
         * caller receives a map with "res" (the JS API result) and "keepCallback". On failure it
         * receives false with the description string.
         */
        @Override
        public void singleCallJSAPI(@Nullable String uniqueKey, @NonNull String apiName, @NonNull JSONObject paramJson, @NonNull final IOdysseyCallback callback) {

            if (AndroidInstantRuntime.support($ipChange, "197123837")) {
                $ipChange.ipc$dispatch("197123837", new Object[]{this, uniqueKey, apiName, paramJson, callback});
                return;
            }

            // When disabled, the caller still gets exactly one failure callback, so it does not
            // wait forever.
            if (ConfigUtils.isOdysseyEnabled()) {
                // The second argument of onException is the one reported to the caller; the first,
                // the error code, is dropped.
                singleCallJSAPI(uniqueKey, apiName, paramJson, new Callback<ApiCallback>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onProgress(ApiCallback apiCallback, int i) {
                        if (AndroidInstantRuntime.support($ipChange, "-1438847324")) {
                            $ipChange.ipc$dispatch("-1438847324", new Object[]{this, apiCallback, i});
                        }
                    }

                    @Override
                    public void onSuccess(ApiCallback apiCallback) {
                        if (AndroidInstantRuntime.support($ipChange, "-1140905945")) {
                            $ipChange.ipc$dispatch("-1140905945", new Object[]{this, apiCallback});
                            return;
                        }
                        
                        // The map keys mirror the ApiCallback fields. For example, data {"a":1}
                        // with keepCallback false becomes {"res":{"a":1},"keepCallback":false}.
                        Map<String, Object> result = new HashMap<>();
                        result.put("res", apiCallback.res);
                        result.put("keepCallback", apiCallback.keepCallback);
                        callback.onCallback(true, result, "");
                    }

                    @Override
                    public void onException(String s, String s1) {
                        if (AndroidInstantRuntime.support($ipChange, "59243617")) {
                            $ipChange.ipc$dispatch("59243617", new Object[]{this, s, s1});
                            return;
                        }
                        
                        callback.onCallback(false, null, s1);
                    }
                });
            }else {
                Logger4.e(TAG, "跳过JSAPI调用");
                callback.onCallback(false, null, "Odyssey服务未启用");
            }
        }

        /**
         * Creates and prepares a new MockH5JsapiCaller for every call; prepare runs before
         * callJsapi. The org.json parameters are turned into fastjson by serializing them to a
         * string and parsing that string again.
         */
        public void singleCallJSAPI(String uniqueKey, String apiName, JSONObject paramJson,
                                    final Callback<ApiCallback> callback) {
            if (AndroidInstantRuntime.support($ipChange, "-2030996892")) {
                $ipChange.ipc$dispatch("-2030996892", new Object[]{this, uniqueKey, apiName, paramJson, callback});
                return;
            }
            
            MockH5JsapiCaller mockH5JsapiCaller = new MockH5JsapiCaller();
            mockH5JsapiCaller.prepare();
            Object parseObj = JSON.parse(paramJson.toString());
            // Only an object-shaped parse result is forwarded. For any other parse result the
            // method returns without invoking the callback.
            if (parseObj instanceof com.alibaba.fastjson.JSONObject) {
                com.alibaba.fastjson.JSONObject fastJson = (com.alibaba.fastjson.JSONObject) parseObj;
                mockH5JsapiCaller.callJsapi(uniqueKey, apiName, fastJson, new MockH5JsapiCaller.ICallback() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSuccess(Object data, boolean keepCallback) {
                        if (AndroidInstantRuntime.support($ipChange, "1799792286")) {
                            $ipChange.ipc$dispatch("1799792286", new Object[]{this, data, keepCallback});
                            return;
                        }
                        
                        // The callback parameter of this overload may be null, so both outcomes
                        // check it before use.
                        if (callback != null) {
                            callback.onSuccess(new ApiCallback(data, keepCallback));
                        }
                    }

                    @Override
                    public void onFail(String errorMsg, String errorDesc) {
                        if (AndroidInstantRuntime.support($ipChange, "-1086584541")) {
                            $ipChange.ipc$dispatch("-1086584541", new Object[]{this, errorMsg, errorDesc});
                            return;
                        }
                        
                        if (callback != null) {
                            callback.onException(errorMsg, errorDesc);
                        }
                    }
                });
            }
        }

        @Override
        public void initialize() {
            if (AndroidInstantRuntime.support($ipChange, "2101489930")) {
                $ipChange.ipc$dispatch("2101489930", new Object[]{this});
                return;
            }
        }
        /**
         * Pairs the result object with the keepCallback flag reported by MockH5JsapiCaller. It is
         * an inner (non-static) class, so each instance is tied to a LauncherCallJSApiService
         * instance.
         */
        public class ApiCallback {
            public Object res;
            public boolean keepCallback;

            public ApiCallback(Object res, boolean keepCallback) {
                this.res = res;
                this.keepCallback = keepCallback;
            }
        }

        @Override
        public void destroy() {
            if (AndroidInstantRuntime.support($ipChange, "-308162506")) {
                $ipChange.ipc$dispatch("-308162506", new Object[]{this});
                return;
            }
        }

        @Override
        @NonNull
        public String getServiceName() {
            if (AndroidInstantRuntime.support($ipChange, "-106217360")) {
                return (String) $ipChange.ipc$dispatch("-106217360", new Object[]{this});
            }
            
            // Constant name returned when no hook replacement is installed.
            return "LauncherCallJSApiService";
        }
    }

    /**
     * 实现导航服务接口
     */
    public static class LauncherNavigationService implements INavigationService {

        private static transient IpChange $ipChange;

        @Override
        public void initialize() {
            if (AndroidInstantRuntime.support($ipChange, "-536255877")) {
                $ipChange.ipc$dispatch("-536255877", new Object[]{this});
                return;
            }
        }

        @Override
        public void destroy() {
            if (AndroidInstantRuntime.support($ipChange, "-127894427")) {
                $ipChange.ipc$dispatch("-127894427", new Object[]{this});
                return;
            }
        }

        @Override
        public String getServiceName() {
            if (AndroidInstantRuntime.support($ipChange, "-486273121")) {
                return (String) $ipChange.ipc$dispatch("-486273121", new Object[]{this});
            }
            
            return "LauncherNavigationService";
        }

        /**
         * Opens the URL in the common web view hosted by the current foreground activity. The
         * outcome reaches the callback as false (disabled, no app context, or an exception) or as
         * true. A true result without errorCode means the navigation call returned; a true result
         * with errorCode "-2" means no foreground activity was found.
         */
        @Override
        public void openLink(String url, IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "1868296809")) {
                $ipChange.ipc$dispatch("1868296809", new Object[]{this, url, callback});
                return;
            }
            if (ConfigUtils.isOdysseyEnabled()) {
                Logger4.e(TAG, "Launcher: 真实打开链接 " + url);
                
                try {
                    // 检查上下文是否有效
                    if (Doraemon.getContext() == null) {
                        callback.onCallback(false, null, "应用上下文为空");
                        return;
                    }
                    
                    // 获取当前前台Activity，确保在有效的Activity上下文中启动
                    LifecycleMonitor artifact = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                    // If the "LIFECYCLE" artifact lookup returns null, this call throws a
                    // NullPointerException, which the catch below turns into a failure callback.
                    Activity topActivity = artifact.getForegroundTopActivity();
                    
                    // 如果没有找到前台Activity，返回错误
                    if (topActivity == null) {
                        // This case is reported with success=true and message "error". Callers
                        // must inspect result.get("errorCode") to tell it apart from a real
                        // success; openLinkAndSendData does exactly that.
                        Map<String, Object> result = new HashMap<>();
                        result.put("url", url);
                        result.put("errorCode", "-2");
                        result.put("errorMessage", "getForegroundTopActivity null");
                        callback.onCallback(true, result, "error");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // The URL travels in the Bundle under "url". Success is reported as soon as
                    // this call returns, without waiting for the page to load.
                    LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(topActivity, bundle);
                    // 链接打开成功
                    Map<String, Object> result = new HashMap<>();
                    result.put("url", url);
                    callback.onCallback(true, result, "链接打开成功");
                    Logger4.e(TAG, "成功打开链接: " + url);
                    
                } catch (Exception e) {
                    Log.e(TAG, "打开链接失败", e);
                    String errorMessage = "链接打开失败: " + e.getMessage();
                    // The exception message is appended to the failure text; a null message shows
                    // up as "null".
                    callback.onCallback(false, null, errorMessage);
                }
            } else {
                Logger4.e(TAG, "跳过链接打开");
                callback.onCallback(false, null, "Odyssey服务未启用");
            }
        }

        /**
         * Runs validation, then openLink, then publishes data to the channel named by data's
         * "namespace". Publishing happens only after openLink reports a real success, so a failed
         * navigation sends nothing.
         */
        @Override
        public void openLinkAndSendData(@NonNull String url, @NonNull Map<String, ?> data, @Nullable IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "1827399481")) {
                $ipChange.ipc$dispatch("1827399481", new Object[]{this, url, data, callback});
                return;
            }
            if (ConfigUtils.isOdysseyEnabled()) {
                Logger4.e(TAG, "Launcher: openLinkAndSendData url=" + url + ", data=" + data);
                try {
                    // 参数验证
                    if (!isValidParameters(url, data)) {
                        if (callback != null) {
                            callback.onCallback(false, null, "参数验证失败：url或data不符合要求");
                        }
                        return;
                    }
                    // 使用现有的 openLink 能力打开链接
                    openLink(url, new IOdysseyCallback() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onCallback(boolean success, @Nullable Map<String, ?> result, @Nullable String message) {
                            if (AndroidInstantRuntime.support($ipChange, "-1763174988")) {
                                $ipChange.ipc$dispatch("-1763174988", new Object[]{this, success, result, message});
                                return;
                            }
                            
                            Logger4.e(TAG, "openLink callback: success=" + success + ", message=" + message);
                            // success is also true when openLink found no foreground activity;
                            // that case carries an errorCode in result and is treated as a failure.
                            if (success && (result == null || result.get("errorCode") == null)) {
                                // Passes the caller's original map, so its "namespace",
                                // "eventName" and "data" entries decide the channel, the event and
                                // the payload. The caller's callback receives the outcome of
                                // sendDataToChannel as the final result.
                                sendDataToChannel(data, callback);
                            } else {
                                if (callback != null) {
                                    // The openLink result map is passed through unchanged, so the
                                    // caller can still read errorCode "-2" from it.
                                    callback.onCallback(false, result, "打开链接失败: " + message);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger4.e(TAG, "openLinkAndSendData 执行失败: " + e.getMessage());
                    if (callback != null) {
                        callback.onCallback(false, null, "执行失败: " + e.getMessage());
                    }
                }
            } else {
                Logger4.e(TAG, "跳过链接打开和数据发送");
                if (callback != null) {
                    callback.onCallback(false, null, "Odyssey服务未启用");
                }
            }
        }

        /**
         * 参数验证方法
         */
        private boolean isValidParameters(String url, Map<String, ?> data) {
            // Accepts only a non-blank URL and a map with non-blank "namespace" and "eventName"
            // (checked via toString) plus a "data" entry that is a Map. Example:
            // {"namespace":"ai.nglui","eventName":"e","data":{}} passes, while the same map with
            // "data":"x" fails.
            if (AndroidInstantRuntime.support($ipChange, "-246447940")) {
                return (Boolean) $ipChange.ipc$dispatch("-246447940", new Object[]{this, url, data});
            }
            
            if (url == null || url.trim().isEmpty()) {
                Logger4.e(TAG, "参数验证失败: url 为空");
                return false;
            }
            if (data == null) {
                Logger4.e(TAG, "参数验证失败: data 为空");
                return false;
            }
            
            Object namespace = data.get("namespace");
            Object eventName = data.get("eventName");
            Object dataObj = data.get("data");
            
            if (namespace == null || namespace.toString().trim().isEmpty()) {
                Logger4.e(TAG, "参数验证失败: namespace 为空");
                return false;
            }
            if (eventName == null || eventName.toString().trim().isEmpty()) {
                Logger4.e(TAG, "参数验证失败: eventName 为空");
                return false;
            }
            if (dataObj == null) {
                Logger4.e(TAG, "参数验证失败: data 字段为空");
                return false;
            }
            try {
                // 验证data是否为有效的JSON结构
                if (dataObj instanceof Map) {
                    // The org.json object is built only as a probe; it is discarded. Any exception
                    // while building it makes the data invalid.
                    new JSONObject((Map<?, ?>) dataObj);
                } else {
                    Logger4.e(TAG, "参数验证失败: data 字段不是 Map 类型");
                    return false;
                }
            } catch (Exception e) {
                Logger4.e(TAG, "参数验证失败: data 字段不是有效的 JSON 结构: " + e.getMessage());
                return false;
            }
            return true;
        }

        @Override
        public void showToast(@NonNull String message) {
            if (AndroidInstantRuntime.support($ipChange, "1139396927")) {
                $ipChange.ipc$dispatch("1139396927", new Object[]{this, message});
                return;
            }
            // Delegates directly to ToastUtils. There is no Odyssey enabled check here, unlike the
            // other entry points.
            ToastUtils.showToast(message);
        }

        /**
         * Validates the request and hands data to extractAndCallRequestInteractStream. The
         * anonymous callback there turns streamed results into UI actions. A final ACTION_SCHEMA
         * openLink result opens a page and publishes params. A final CARD result opens the
         * half-screen panel and then publishes its content. A partial CARD result opens the panel
         * early (new voice mode), and the later final CARD is published into the already open
         * panel.
         */
        @Override
        public void startHalfScreenPageAndSendData(@NonNull String url, @NonNull Map<String, ?> data, @Nullable IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "1502506113")) {
                $ipChange.ipc$dispatch("1502506113", new Object[]{this, url, data, callback});
                return;
            }
            
            if (ConfigUtils.isOdysseyEnabled()) {
                Logger4.e(TAG, "Launcher: startHalfScreenPageAndSendData url=" + url + ", data=" + data);
                
                try {
                    // 参数验证
                    if (!isValidParameters(url, data)) {
                        if (callback != null) {
                            // The statistics report is made only when a callback exists; with a
                            // null callback the failure leaves no trace beyond the log.
                            InputStatistics.getInstance().report("requestInteractRPC", "PARAM_VALIDATION_FAILED", "参数验证失败：url或data不符合要求");
                            callback.onCallback(false, null, "参数验证失败：url或data不符合要求");
                        }
                        return;
                    }

                    extractAndCallRequestInteractStream(data, new IOdysseyCallback() {
                        private static transient IpChange $ipChange;
                        // Set once the request has reached a terminal outcome (data published, or
                        // an error reported). Later error branches check it, so a failure arriving
                        // after completion is not reported again.
                        public volatile boolean finished;
                        // 标记是否是新语音模式
                        public volatile boolean isNewVoiceMode = false;
                        // 标记半屏页面是否已经成功启动（用于新语音模式）
                        public volatile boolean halfScreenStarted = false;
                        // 半屏页面启动完成前到达的 status=2 数据
                        private com.alibaba.fastjson.JSONObject pendingFinalContent;
                        // Guards the handoff between halfScreenStarted and pendingFinalContent. A
                        // status 2 CARD that arrives while the panel is still opening is either
                        // stored for the panel start callback or published directly, never both
                        // and never dropped.
                        private final Object frameLock = new Object();

                        @Override
                        public void onCallback(boolean success, @Nullable Map<String, ?> resultData, @Nullable String message) {
                            if (AndroidInstantRuntime.support($ipChange, "2050712050")) {
                                $ipChange.ipc$dispatch("2050712050", new Object[]{this, success, resultData, message});
                                return;
                            }
                            
                            // 详细日志
                            String resultDataLog;
                            // The serialized form is used only in the log line. A serialization
                            // failure is logged instead of aborting the callback.
                            if (resultData == null) {
                                resultDataLog = "null";
                            } else {
                                try {
                                    resultDataLog = JSON.toJSONString(resultData);
                                } catch (Exception e) {
                                    resultDataLog = "resultData序列化异常: " + e.getMessage();
                                }
                            }
                            Logger4.e(TAG, "requestInteractStream callback: success=" + success + ", message=" + message + ", resultData=" + resultDataLog);
                            // Final result: success with a status equal to 2. Only ACTION_SCHEMA
                            // (openLink) and CARD content types are acted on; other content types
                            // fall through with no callback.
                            if (success && resultData!=null  && resultData.get("status") !=null && resultData.get("status").equals(status_OK) ) {
                                Object contentObject = resultData.get("content");
                                com.alibaba.fastjson.JSONObject content;
                                if (contentObject instanceof com.alibaba.fastjson.JSONObject) {
                                    content = (com.alibaba.fastjson.JSONObject) contentObject;
                                } else {
                                    // Content that is not already a fastjson object is reparsed
                                    // from its string form, e.g. a JSON string or a map whose
                                    // toString is valid JSON.
                                    content = JSON.parseObject(contentObject.toString());
                                }
                                Map<String, Object> contentMap = new HashMap<>();
                                for (java.util.Map.Entry<String, Object> entry : content.entrySet()) {
                                    contentMap.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
                                }
                                String contentType = (String) resultData.get("contentType");
                                if ("ACTION_SCHEMA".equals(contentType) && content.containsKey("action") && "openLink".equals(content.getString("action"))) {
                                    com.alibaba.fastjson.JSONObject data = content.getJSONObject("data");
                                    if (data != null) {
                                        String url = data.getString("url");
                                        String bizId = data.getString("bizId");
                                        Object params = data.get("params");
                                        if (!TextUtils.isEmpty(url)) {
                                            // Adding target=panel to the opened URL is the only
                                            // difference from the URL the server sent.
                                            String openLinkUrl = addUrlParameter(url, "target", "panel");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", openLinkUrl);

                                            // Opens the page from the top activity known to
                                            // RimetWebTaskManager, not the lifecycle monitor's
                                            // foreground activity used by openLink.
                                            WebNavigator.openUrl(RimetWebTaskManager.INSTANCE.getTopActivity(), bundle);
                                            // 确保 bizId 和 params 不为空后再调用 sendDataToChannel
                                            if (!TextUtils.isEmpty(bizId) && params != null) {
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("namespace", "ai.nglui");
                                                map.put("eventName", "actionPanelData");
                                                // 字符串形式的 params 尽量解析为 JSON
                                                try {
                                                    // Only strings that look like a JSON object or array
                                                    // are parsed; any other string, or one that fails to
                                                    // parse, is published as the raw string.
                                                    if (params instanceof String) {
                                                        String value = ((String) params).trim();
                                                        if (value.startsWith("{") && value.endsWith("}")) {
                                                            params = JSON.parseObject(value);
                                                        }else if(value.startsWith("[") && value.endsWith("]")) {
                                                            params = JSON.parseArray(value);
                                                        }
                                                    }
                                                } catch (Throwable throwable) {

                                                }
                                                com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
                                                // The payload is keyed by bizId, so the receiving
                                                // page reads params under that key.
                                                body.put(bizId, params);
                                                map.put("data", body);
                                                sendDataToChannel(map, callback);
                                            }else {
                                                if (callback!=null) {
                                                    // Without a bizId or params, the page is still
                                                    // opened and the caller is told success with no
                                                    // result map.
                                                    callback.onCallback(true, null, "页面启动完毕，不需要sendDataToChannel");
                                                }
                                            }
                                            // Marks the request as done and returns before the
                                            // "unexpected" log below, which only covers openLink
                                            // actions missing data or a url.
                                            finished = true;
                                            return;
                                        }
                                    }

                                    // Reached for an openLink action without "data" or with an
                                    // empty url. The condition only logs; the caller gets no
                                    // callback for this result.
                                    if (!finished) {
                                        Logger4.e(TAG, "requestInteractStream error，预期之外的逻辑，可能是返回数据异常,resultDataLog=" + resultDataLog);
                                    }

                                } else if ("CARD".equalsIgnoreCase(contentType)) {
                                    
                                    // contentType为CARD：启动半屏页面
                                    boolean deferred = false;
                                    // The decision to defer is taken under frameLock, so it cannot
                                    // interleave with the panel start callback taking
                                    // pendingFinalContent.
                                    synchronized (frameLock) {
                                        // Defers only when new voice mode opened the panel early,
                                        // the panel has not confirmed start yet, and the request
                                        // is not finished. In that case the content is stored, and
                                        // the start callback publishes it right after the first
                                        // channel send.
                                        if (isNewVoiceMode && !halfScreenStarted && !finished) {
                                            pendingFinalContent = content;
                                            deferred = true;
                                        }
                                    }
                                    // Nothing is sent and no callback is made here; the pending
                                    // content is published later by the panel start callback.
                                    if (deferred) {
                                        Logger4.e(TAG, "新语音模式收到status=2回调，半屏页面尚在启动，待启动完成后发送第二次channel数据");
                                    } else if (isNewVoiceMode && halfScreenStarted) {
                                        // 新语音模式的第二次channel发送
                                        Logger4.e(TAG, "新语音模式处理status=2回调，仅发送第二次channel数据");
                                        
                                        try {
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("namespace", "ai.nglui");
                                            map.put("eventName", "actionPanelData");
                                            map.put("data", content);
                                            // The panel is already open, so only the final content
                                            // is published and the caller's callback receives the
                                            // channel result.
                                            sendDataToChannel(map, callback);
                                            finished = true;
                                        } catch (Exception e) {
                                            String errorMsg = "新语音模式发送第二次channel数据异常: " + e.getMessage();
                                            Logger4.e(TAG, errorMsg);
                                            InputStatistics.getInstance().report("requestInteractRPC", "NEW_VOICE_MODE_SECOND_CHANNEL_ERROR", errorMsg);
                                            if (callback != null) {
                                                callback.onCallback(false, resultData, errorMsg);
                                            }
                                            finished = true;
                                        }
                                        
                                    } else if (isNewVoiceMode && !halfScreenStarted) {
                                        // 新语音模式但半屏页面没有成功启动的异常情况
                                        Logger4.e(TAG, "新语音模式收到status=2回调，但半屏页面未成功启动");
                                        // Reached when new voice mode began but halfScreenStarted
                                        // is false while the request is not deferred. This happens
                                        // after the early panel start had already failed and
                                        // marked the request finished.
                                        InputStatistics.getInstance().report("requestInteractRPC", "NEW_VOICE_MODE_HALFSCREEN_NOT_STARTED", "新语音模式收到status=2回调，但半屏页面未成功启动");
                                        if (callback != null) {
                                            callback.onCallback(false, resultData, "新语音模式收到status=2回调，但半屏页面未成功启动");
                                        }
                                        finished = true;
                                    } else {
                                        // 非新语音模式的处理
                                        startHalfScreenPage(new IOdysseyCallback() {
                                            private static transient IpChange $ipChange;

                                            @Override
                                            public void onCallback(boolean success, @Nullable Map<String, ?> result, @Nullable String message) {
                                                if (AndroidInstantRuntime.support($ipChange, "-517041339")) {
                                                    $ipChange.ipc$dispatch("-517041339", new Object[]{this, success, result, message});
                                                    return;
                                                }
                                                
                                                // Non-voice flow: the panel is opened only now, and
                                                // the final content is published only after the
                                                // panel reports a successful start.
                                                Logger4.e(TAG, "startHalfScreenPage callback: success=" + success + ", message=" + message);
                                                // On failure, finished is left false, so a later
                                                // stream error may still reach the caller.
                                                if (success) {
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("namespace", "ai.nglui");
                                                    map.put("eventName", "actionPanelData");
                                                    map.put("data", content);
                                                    sendDataToChannel(map, callback);
                                                    finished = true;
                                                } else {
                                                    if (callback != null) {
                                                        String errorMsg = "启动半屏页面失败: " + message;
                                                        InputStatistics.getInstance().report("requestInteractRPC", "START_HALFSCREEN_FAILED", errorMsg);
                                                        callback.onCallback(false, result, errorMsg);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }else {
                                // Partial result (status equal to 1). A CARD partial with content
                                // switches this request into new voice mode. For other partials,
                                // only the status description is broadcast.
                                if(success && resultData!=null  && resultData.get("status") !=null && resultData.get("status").equals(status_LOADING)){
                                    String contentType = (String) resultData.get("contentType");
                                    // Each matching partial calls startHalfScreenPage again, so
                                    // several CARD partials trigger several panel starts.
                                    if ("CARD".equalsIgnoreCase(contentType) && resultData.get("content") != null) {
                                        Logger4.e(TAG, "检测到新语音理解模式：status=1, contentType=CARD");

                                        // 新语音模式：提前启动半屏页面
                                        isNewVoiceMode = true; // 标记为新语音模式

                                        // Content handling mirrors the final branch: fastjson
                                        // objects are used directly, anything else is reparsed
                                        // from toString.
                                        try {
                                            Object contentC = resultData.get("content");
                                            // 将content转换为JSONObject
                                            com.alibaba.fastjson.JSONObject content = null;
                                            if (contentC instanceof com.alibaba.fastjson.JSONObject) {
                                                content = (com.alibaba.fastjson.JSONObject) contentC;
                                            } else {
                                                content = JSON.parseObject(contentC.toString());
                                            }
                                            final com.alibaba.fastjson.JSONObject jsonObj = content;

                                            // This start callback sends the partial content first,
                                            // so the panel shows it before the final result. It
                                            // then flushes any final content that arrived while
                                            // the panel was opening.
                                            startHalfScreenPage(new IOdysseyCallback() {
                                                private static transient IpChange $ipChange;

                                                @Override
                                                public void onCallback(boolean success, @Nullable Map<String, ?> result, @Nullable String message) {
                                                    if (AndroidInstantRuntime.support($ipChange, "-757581468")) {
                                                        $ipChange.ipc$dispatch("-757581468", new Object[]{this, success, result, message});
                                                        return;
                                                    }
                                                    
                                                    Logger4.e(TAG, "新语音模式 startHalfScreenPage callback: success=" + success + ", message=" + message);
                                                    if (success) {
                                                        // 标记半屏页面已成功启动
                                                        final com.alibaba.fastjson.JSONObject pending;
                                                        // halfScreenStarted is set and pendingFinalContent
                                                        // is taken and cleared in one step. A status 2
                                                        // arriving afterwards sees halfScreenStarted true
                                                        // and publishes directly instead of deferring.
                                                        synchronized (frameLock) {
                                                            halfScreenStarted = true;
                                                            pending = pendingFinalContent;
                                                            pendingFinalContent = null;
                                                        }

                                                        // 成功启动半屏页面，发送第一次channel数据
                                                        Map<String, Object> map = new HashMap<>();
                                                        map.put("namespace", "ai.nglui");
                                                        map.put("eventName", "actionPanelData");
                                                        map.put("data", jsonObj);
                                                        // The first publish has no callback; the caller is
                                                        // notified separately just below. That keeps the
                                                        // partial publish from being mistaken for the final
                                                        // outcome.
                                                        sendDataToChannel(map, null); // 不需要回调
                                                        
                                                        Logger4.e(TAG, "新语音模式第一次channel数据发送完成，等待status=2回调");

                                                        if (callback != null) {
                                                            // The caller gets a success here. If final content
                                                            // was pending, it then gets a second callback from
                                                            // the second publish, so callers may receive two
                                                            // success callbacks.
                                                            callback.onCallback(true, result, null);
                                                        }
                                                        if (pending != null) {
                                                            Map<String, Object> secondMap = new HashMap<>();
                                                            secondMap.put("namespace", "ai.nglui");
                                                            secondMap.put("eventName", "actionPanelData");
                                                            secondMap.put("data", pending);
                                                            sendDataToChannel(secondMap, callback);
                                                            finished = true;
                                                        }
                                                    } else {
                                                        String errorMsg = "新语音模式启动半屏页面失败: " + message;
                                                        Logger4.e(TAG, errorMsg);
                                                        InputStatistics.getInstance().report("requestInteractRPC", "NEW_VOICE_MODE_START_HALFSCREEN_FAILED", errorMsg);
                                                        if (callback != null) {
                                                            callback.onCallback(false, result, errorMsg);
                                                        }
                                                        // A failed early start ends the request. A later
                                                        // status 2 CARD then reaches the "not started"
                                                        // branch, and its checks on finished keep it from
                                                        // publishing.
                                                        finished = true;
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                            String errorMsg = "新语音模式处理status=1数据异常: " + e.getMessage();
                                            Logger4.e(TAG, errorMsg);
                                            InputStatistics.getInstance().report("requestInteractRPC", "NEW_VOICE_MODE_PARSE_ERROR", errorMsg);
                                            if (callback != null) {
                                                callback.onCallback(false, resultData, errorMsg);
                                            }
                                            finished = true;
                                        }
                                    }
                                    
                                    // 非新语音模式需要发送statusDescription到Odyssey
                                    if (!isNewVoiceMode || !"CARD".equalsIgnoreCase(contentType)) {
                                        try {
                                            // Runs for non-CARD partials, and for every partial
                                            // before new voice mode is set. Example: a status 1
                                            // partial with contentType "TEXT" and
                                            // statusDescription "thinking" broadcasts "thinking".
                                            // An empty or missing description broadcasts nothing.
                                            Object statusDescriptionObj = resultData.get("statusDescription");
                                            String statusDescription = statusDescriptionObj == null ? null : statusDescriptionObj.toString();
                                            if (!TextUtils.isEmpty(statusDescription)) {
                                                // The description goes out as a broadcast under the
                                                // key "BIZ_ODYSSEY_INTERACT_STATUS_DESCRIPTION".
                                                // Broadcast errors are swallowed so a partial result
                                                // never fails the request.
                                                OdysseyRecorderBroadcastUtil.broadcastText("BIZ_ODYSSEY_INTERACT_STATUS_DESCRIPTION", statusDescription);
                                            }
                                        } catch (Throwable throwable) {
                                            // 忽略异常
                                        }
                                    }
                                } else {
                                    // Covers unsuccessful results, null data, a missing status and
                                    // statuses other than 1 or 2. In new voice mode before
                                    // completion, these end the request with a failure callback
                                    // and a statistics report.
                                    if (isNewVoiceMode && !finished) {
                                        if (success && resultData != null && resultData.get("status") != null
                                                && resultData.get("status").equals(status_OK)) {
                                            // 新语音模式收到OK回调（status=2），预期是第二次 channel 回调
                                            String contentType = (String) resultData.get("contentType");
                                            if (!"CARD".equalsIgnoreCase(contentType) || resultData.get("content") == null) {
                                                String errorMsg = "新语音模式收到status=2回调，但contentType不是CARD或content为空: contentType=" + contentType;
                                                Logger4.e(TAG, errorMsg);
                                                InputStatistics.getInstance().report("requestInteractRPC", "NEW_VOICE_MODE_INVALID_STATUS2_DATA", errorMsg);
                                                if (callback != null) {
                                                    callback.onCallback(false, resultData, errorMsg);
                                                }
                                                finished = true;
                                            }
                                        } else {
                                            // 新语音模式下收到其他异常回调
                                            String errorMsg = "新语音模式下收到非预期的回调数据: success=" + success + ", message=" + message;
                                            Logger4.e(TAG, errorMsg);
                                            InputStatistics.getInstance().report("requestInteractRPC", "NEW_VOICE_MODE_UNEXPECTED_CALLBACK", errorMsg);
                                            if (callback != null) {
                                                callback.onCallback(false, resultData, errorMsg);
                                            }
                                            finished = true;
                                        }
                                    } else if (!finished && callback != null) {
                                        String errorMsg = "requestInteractStream接口调用失败: " + message;
                                        InputStatistics.getInstance().report("requestInteractRPC", "INTERACT_STREAM_FAILED", errorMsg);
                                        callback.onCallback(false, resultData, errorMsg);
                                    }
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // Catches failures while starting the request; streamed results are handled in
                    // the callback and do not come back here.
                    String errorMsg = "执行失败: " + e.getMessage();
                    Logger4.e(TAG, "startHalfScreenPageAndSendData 执行失败: " + errorMsg);
                    InputStatistics.getInstance().report("requestInteractRPC", "EXECUTION_FAILED", errorMsg);
                    if (callback != null) {
                        callback.onCallback(false, null, errorMsg);
                    }
                }
            } else {
                Logger4.e(TAG, "跳过半屏页面启动和数据发送");
                if (callback != null) {
                    callback.onCallback(false, null, "Odyssey服务未启用");
                }
            }
        }

        /**
         * Work is posted to the main thread, so this returns before the panel exists. The web view
         * is created on the top activity from RimetWebTaskManager, or on the application context
         * when there is none. The callback is then handed to OdysseyFloatManager.open, which
         * reports the start.
         */
        @Override
        public void startHalfScreenPage(@Nullable IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "981094567")) {
                $ipChange.ipc$dispatch("981094567", new Object[]{this, callback});
                return;
            }
            
            // 在主线程中执行
            MainHandler3.getHandler().post(() -> {
                Logger4.e(TAG, "启动半屏页面");
                
                try {
                    // 创建并打开半屏页面
                    Context context = RimetWebTaskManager.INSTANCE.getTopActivity();
                    // createWebView must run before open, which reuses the web view made here.
                    OdysseyFloatManager.INSTANCE.createWebView(context == null ? Doraemon.getContext():context);
                    OdysseyFloatManager.INSTANCE.open(callback);
                    Logger4.e(TAG, "成功调用 OdysseyFloatManager.create()，等待WebView加载完成");
                    
                } catch (Exception e) {
                    Logger4.e(TAG, "调用 OdysseyFloatManager.create() 失败: " + e.getMessage());
                    
                    // 启动失败
                    if (callback != null) {
                        // Only exceptions from create or open are reported here; any later outcome
                        // comes through the callback passed to open.
                        callback.onCallback(false, null, "调用 OdysseyFloatManager.create() 失败: " + e.getMessage());
                    }
                }
            });
        }
        
        /**
         * 发送数据到 channel 的公共方法
         * @param data 数据参数
         * @param callback 回调接口
         */
        private void sendDataToChannel(Map<String, ?> data, IOdysseyCallback callback) {
            // Expects "namespace", "eventName" and "data" keys. A missing namespace or eventName
            // throws a NullPointerException on toString, which the catch reports as a failure. A
            // Map payload is wrapped in a fastjson JSONObject; anything else is parsed from its
            // string form.
            if (AndroidInstantRuntime.support($ipChange, "-434512620")) {
                $ipChange.ipc$dispatch("-434512620", new Object[]{this, data, callback});
                return;
            }
            
            try {
                String namespace = data.get("namespace").toString();
                String eventName = data.get("eventName").toString();
                Object dataObj = data.get("data");
                
                Logger4.e(TAG, "发送数据到 channel: namespace=" + namespace + ", eventName=" + eventName);
                
                // 获取 channel
                IUniqueChannel channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(namespace);
                if (channel != null) {
                    // 发送数据
                    com.alibaba.fastjson.JSONObject jsonData;
                    if (dataObj instanceof Map) {
                        jsonData = new com.alibaba.fastjson.JSONObject((Map<String, Object>) dataObj);
                    } else {
                        jsonData = JSON.parseObject(dataObj.toString());
                    }
                    // Publishes with the event name and the flag true. On success the caller
                    // receives {"namespace":…,"eventName":…,"success":true}, e.g. namespace
                    // "ai.nglui" and eventName "actionPanelData".
                    channel.publish(eventName, true, jsonData);
                    Logger4.e(TAG,"数据发送成功: " + jsonData.toString());
                    if (callback != null) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("namespace", namespace);
                        result.put("eventName", eventName);
                        result.put("success", true);
                        callback.onCallback(true, result, "数据发送成功");
                    }
                } else {
                    Logger4.e(TAG,"获取 channel 失败: namespace=" + namespace);
                    if (callback != null) {
                        callback.onCallback(false, null, "获取 channel 失败: " + namespace);
                    }
                }
            } catch (Exception e) {
                Logger4.e(TAG,"发送数据到 channel 失败: " + e.getMessage());
                if (callback != null) {
                    callback.onCallback(false, null, "发送数据失败: " + e.getMessage());
                }
            }
        }

        /**
         * Builds a single-item JSON array and streams it to the interact endpoint. Example:
         * userInput "hi", type "text", streamId "123" and orgId "5" give
         * [{"userInput":"hi","userInputType":"text","streamId":"123","scenarioContext":{"orgId":5,"userInteractionContext":{"baseContent":{"audioUrl":"","feedId":…},"intent":""}}}].
         */
        @Override
        public void requestInteractStream(@NonNull String intent,
                                        @NonNull String userInput,
                                        @NonNull String userInputType,
                                        @NonNull String streamId,
                                        @NonNull String scenarioNamespace,
                                        @NonNull String scenarioId,
                                        @NonNull String orgId,
                                        @NonNull String audioUrl,
                                        @NonNull String feedId,
                                        @NonNull final IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "-446007028")) {
                $ipChange.ipc$dispatch("-446007028", new Object[]{this, intent, userInput, userInputType, streamId, scenarioNamespace, scenarioId, orgId, audioUrl, feedId, callback});
                return;
            }
            
            // 1. 构建InputItem
            // 创建baseContent
            Map<String, Object> baseContent = new HashMap<>();
            baseContent.put("audioUrl", audioUrl);
            baseContent.put("feedId", feedId);
            // 2. 创建userInteractionContext
            Map<String, Object> userInteractionContext = new HashMap<>();
            userInteractionContext.put("baseContent", baseContent);
            userInteractionContext.put("intent", intent);
            // 3. 创建scenarioContext
            Map<String, Object> scenarioContext = new HashMap<>();
            if (!TextUtils.isEmpty(orgId)) {
                // A null or empty orgId leaves the key out. A non-numeric orgId throws
                // NumberFormatException out of this method before any request is sent.
                scenarioContext.put("orgId", Long.valueOf(orgId));
            }
            scenarioContext.put("userInteractionContext", userInteractionContext);
            // 4. 构建完整的InputItem
            Map<String, Object> inputItem = new HashMap<>();
            inputItem.put("userInput", userInput);
            inputItem.put("userInputType", userInputType);
            inputItem.put("streamId", streamId);
            inputItem.put("scenarioContext", scenarioContext);

            List<Object> datas = new ArrayList<>();
            datas.add(inputItem);

            // The streamId is passed both inside the payload and as the stream argument of
            // callStream. Every streamed chunk comes back through the listener below and is
            // forwarded to the same callback.
            LwpCallUtil.callStream("/r/Adaptor/LUIInteractionI/interact", JSON.toJSONString(datas), new HashMap<>(),streamId, new JsapiLwpStreamRequestCallback<String>() {
                private static transient IpChange $ipChange;

                @Override
                public void onLoadSuccess(String data) {
                    if (AndroidInstantRuntime.support($ipChange, "-617310246")) {
                        $ipChange.ipc$dispatch("-617310246", new Object[]{this, data});
                        return;
                    }
                    
                    try {
                        if (data == null) {
                            callback.onCallback(false, null, "data == null");
                            return;
                        }
                        // A "body" map inside the response is unwrapped. For example,
                        // {"body":{"status":2,"contentType":"CARD"}} reaches the caller as the
                        // inner map, and a response without a Map "body" is passed whole.
                        Map<String, Object> result = JSON.parseObject(data, Map.class);
                        // 从body中获取content数据
                        Object body = result.get("body");
                        if (body instanceof Map) {
                            callback.onCallback(true, (Map<String, Object>) body, "success");
                        } else {
                            callback.onCallback(true, result, "success");
                        }
                    } catch (Exception e) {
                        callback.onCallback(false, null, "数据解析失败: " + e.getMessage());
                    }
                }

                @Override
                public void onLoadSuccess(String data, Map extra) {
                    if (AndroidInstantRuntime.support($ipChange, "783504491")) {
                        $ipChange.ipc$dispatch("783504491", new Object[]{this, data, extra});
                        return;
                    }
                    
                    try {
                        if (data == null) {
                            callback.onCallback(false, null, "data == null");
                            return;
                        }
                        Map<String, Object> result = JSON.parseObject(data, Map.class);
                        // 从body中获取content数据
                        Object body = result.get("body");
                        if (body instanceof Map) {
                            callback.onCallback(true, (Map<String, Object>) body, "success");

                        } else {
                            callback.onCallback(true, result, "success");
                        }
                    } catch (Exception e) {
                        callback.onCallback(false, null, "数据解析失败: " + e.getMessage());
                    }
                }

                @Override
                public void onPartialSuccess(String data) {
                    if (AndroidInstantRuntime.support($ipChange, "832532229")) {
                        $ipChange.ipc$dispatch("832532229", new Object[]{this, data});
                        return;
                    }
                    
                    // 处理部分成功的情况
                    try {
                        Map<String, Object> result = JSON.parseObject(data, Map.class);
                        callback.onCallback(true, result, "success");
                    } catch (Exception e) {
                        callback.onCallback(false, null, "数据解析失败: " + e.getMessage());

                    }
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable error) {
                    if (AndroidInstantRuntime.support($ipChange, "612280931")) {
                        $ipChange.ipc$dispatch("612280931", new Object[]{this, errorCode, errorMessage, error});
                        return;
                    }

                    // Only the error message is forwarded; the error code and throwable are
                    // dropped.
                    callback.onCallback(false, null, errorMessage);
                }

            });
        }



        /**
         * Sends the text to the recognizeIntent endpoint. The caller receives
         * {"code":200,"body":<parsed response>} on success, {"code":500,"body":{"intent":""}} with
         * success=false when a response cannot be handled, and a fallback intent when the call
         * fails.
         */
        @Override
        public void requestRecognizeIntent(@NonNull String userInput,
                                          @Nullable IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "-1040012302")) {
                $ipChange.ipc$dispatch("-1040012302", new Object[]{this, userInput, callback});
                return;
            }
            
            if (ConfigUtils.isOdysseyEnabled()) {
                Logger4.e(TAG, "requestRecognizeIntent 接收到文本: '" + userInput + "'");

                try {
                    // 获取RecommendFeedI服务实例
                    RecommendFeedI recommendFeedI = (RecommendFeedI) ServiceLocator.getService(RecommendFeedI.class);
                    // A missing RecommendFeedI service ends the call with a failure before any
                    // request is made.
                    if (recommendFeedI == null) {
                        Log.e(TAG, "获取 RecommendFeedI 服务失败");
                        if (callback != null) {
                            callback.onCallback(false, null, "获取服务实例失败");
                        }
                        return;
                    }

                    // 构建请求参数
                    IntentRecognizeRequestModel request = new IntentRecognizeRequestModel();
                    request.userInput = userInput;
                    
                    Logger4.e(TAG, "开始调用意图识别接口 - 请求数据: {\"userInput\":\"" + userInput + "\"}");

                    // 构建参数映射
                    Map<String, Object> params = new HashMap<>();

                    // 请求体按 JSON 序列化，避免输入中的特殊字符破坏结构
                    Map<String, Object> inputItem = new HashMap<>();
                    // Example: input a"b is sent as [{"userInput":"a\"b"}], so quotes in the text
                    // stay inside the string value.
                    inputItem.put("userInput", userInput);
                    List<Object> inputs = new ArrayList<>();
                    inputs.add(inputItem);

                    // 调用 LwpCallUtil 的 call 方法
                    LwpCallUtil.call(
                            "/r/Adaptor/LUIInteractionI/recognizeIntent",
                            JSON.toJSONString(inputs),
                            params,
                            new JsapiLwpRequestCallback<String>() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onLoadSuccess(String result, Map extra) {
                                    if (AndroidInstantRuntime.support($ipChange, "-754835539")) {
                                        $ipChange.ipc$dispatch("-754835539", new Object[]{this, result, extra});
                                        return;
                                    }
                                    
                                    try {
                                        Logger4.e(TAG, "意图识别接口调用成功 - 响应数据: {\"intent\":\"" + result + "\"}");
                                        
                                        // 构建返回数据
                                        Map<String, Object> eventResult = new HashMap<>();
                                        // Code 200 and the parsed response are wrapped together.
                                        // For example, a response {"intent":"search"} gives
                                        // {"code":200,"body":{"intent":"search"}}.
                                        eventResult.put("code", 200);
                                        
                                        // 将result字符串解析为Map作为body数据
                                        Map<String, Object> body = JSON.parseObject(result, Map.class);
                                        eventResult.put("body", body);
                                        
                                        Logger4.e(TAG, "意图识别成功 - 输入文本='" + userInput + "', 识别意图=" + body);
                                        
                                        if (callback != null) {
                                            callback.onCallback(true, eventResult, "意图识别成功");
                                        }

                                    } catch (Exception e) {
                                        Log.e(TAG, "处理意图识别响应时发生异常: " + e.getMessage());
                                        if (callback != null) {
                                            Map<String, Object> errorResult = new HashMap<>();
                                            errorResult.put("code", 500);
                                            Map<String, Object> errorBody = new HashMap<>();
                                            errorBody.put("intent", ""); // 返回空意图
                                            errorResult.put("body", errorBody);
                                            // A parse failure yields success=false with code 500
                                            // and an empty intent, matching the outer catch below.
                                            callback.onCallback(false, errorResult, "处理响应失败: " + e.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onException(String errorCode, String errorMessage, Throwable throwable) {
                                    if (AndroidInstantRuntime.support($ipChange, "-274941915")) {
                                        $ipChange.ipc$dispatch("-274941915", new Object[]{this, errorCode, errorMessage, throwable});
                                        return;
                                    }
                                    
                                    Log.e(TAG, "意图识别接口调用失败 - 错误码: " + errorCode + ", 错误信息: " + errorMessage);
                                    
                                    // 降级：返回 intent=send_msg，格式与接口返回一致
                                    if (callback != null) {
                                        Map<String, Object> eventResult = new HashMap<>();
                                        eventResult.put("code", 200);
                                        
                                        // 构建与接口返回一致的数据结构
                                        Map<String, Object> body = new HashMap<>();
                                        body.put("intent", "send_msg");
                                        eventResult.put("body", body);
                                        
                                        // The fallback reports success=true with code 200, so
                                        // callers can tell it from a real send_msg recognition
                                        // only by the message text.
                                        callback.onCallback(true, eventResult, "【调试】onException模拟intent=send_msg");
                                    }
                                }
                            }
                    );

                } catch (Exception e) {
                    // Covers exceptions raised while building or issuing the call, with the same
                    // 500 and empty intent shape as a response failure.
                    Log.e(TAG, "意图识别过程中发生异常: " + e.getMessage());
                    if (callback != null) {
                        Map<String, Object> errorResult = new HashMap<>();
                        errorResult.put("code", 500);
                        Map<String, Object> errorBody = new HashMap<>();
                        errorBody.put("intent", ""); // 返回空意图
                        errorResult.put("body", errorBody);
                        callback.onCallback(false, errorResult, "意图识别失败: " + e.getMessage());
                    }
                }
            } else {
                Logger4.e(TAG, "跳过意图识别请求");
                if (callback != null) {
                    callback.onCallback(false, null, "Odyssey服务未启用");
                }
            }
        }
        
        /**
         * 提取参数并调用requestInteractStream的方法
         */
        private void extractAndCallRequestInteractStream(@NonNull Map<String, ?> data, @NonNull IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "-261867889")) {
                $ipChange.ipc$dispatch("-261867889", new Object[]{this, data, callback});
                return;
            }
            
            try {
                // Expects data shaped like
                // {"intentType":…,"data":{"feedId":…,"content":{"richText":[{"type":"text","text":"hi"},{"type":"speech","mediaId":"m"}]}}}.
                // Each shape check fails fast with its own message and statistics report.
                Logger4.e(TAG, "开始提取参数并调用requestInteractStream");
                
                // 1. 检查data字段格式
                Object dataObj = data.get("data");
                if (!(dataObj instanceof Map)) {
                    InputStatistics.getInstance().report("requestInteractRPC", "PARAM_ERROR", "data字段格式错误，无法获取content");
                    callback.onCallback(false, null, "data字段格式错误，无法获取content");
                    return;
                }
                
                Map<String, Object> dataMap = (Map<String, Object>) dataObj;
                Object contentObj = dataMap.get("content");
                if (!(contentObj instanceof Map)) {
                    InputStatistics.getInstance().report("requestInteractRPC", "PARAM_ERROR", "content字段格式错误");
                    callback.onCallback(false, null, "content字段格式错误");
                    return;
                }
                
                Map<String, Object> contentMap = (Map<String, Object>) contentObj;
                Object richTextObj = contentMap.get("richText");
                if (!(richTextObj instanceof List)) {
                    InputStatistics.getInstance().report("requestInteractRPC", "PARAM_ERROR", "richText字段格式错误");
                    callback.onCallback(false, null, "richText字段格式错误");
                    return;
                }
                
                List<?> richTextList = (List<?>) richTextObj;
                if (richTextList.isEmpty()) {
                    InputStatistics.getInstance().report("requestInteractRPC", "PARAM_ERROR", "richText列表为空");
                    callback.onCallback(false, null, "richText列表为空");
                    return;
                }
                
                // 2. 遍历richText提取userInput、userInputType和audioUrl
                String userInput = "";
                String userInputType = "text";
                String audioUrl = "";
                
                // Later items overwrite earlier ones: the last text item supplies userInput and
                // the last speech item supplies the mediaId. Items that are not maps, or have
                // another type, are skipped.
                for (Object item : richTextList) {
                    if (item instanceof Map) {
                        Map<String, Object> richTextItem = (Map<String, Object>) item;
                        String type = (String) richTextItem.get("type");
                        
                        if ("text".equals(type)) {
                            // A text item whose "text" is null leaves userInput null. The isEmpty
                            // check below then throws, and the catch reports it as a parameter
                            // extraction failure.
                            userInput = (String) richTextItem.get("text");
                            userInputType = "text";
                        } else if ("speech".equals(type)) {
                            String mediaId = (String) richTextItem.get("mediaId");
                            audioUrl = mediaId;
                            userInputType = "audio";
                        }
                    }
                }
                
                // A speech item alone is rejected, because a text entry is required even for audio
                // input.
                if (userInput.isEmpty()) {
                    InputStatistics.getInstance().report("requestInteractRPC", "PARAM_ERROR", "无法从richText中提取到有效的text内容");
                    callback.onCallback(false, null, "无法从richText中提取到有效的text内容");
                    return;
                }


                // 把媒体id转为链接，对于纯文本则为空
                if (!TextUtils.isEmpty(audioUrl)) {
                    // Any speech item switches the type to audio, even if a text item came after
                    // it. Example: [speech m, text hi] ends the loop as "text" but is sent as
                    // audio with the URL for mediaId m.
                    audioUrl = MediaIdUtils.mediaIdToUrl(audioUrl);
                    userInputType = "audio";
                }

                // 3. 生成fixed值
                String streamId = String.valueOf(System.currentTimeMillis());

                // orgId stays null without a current org employee, and requestInteractStream then
                // leaves it out of the payload.
                OrgEmployeeObject me = ContactInterface.getInstance().getCurrentOrgEmployee();
                String orgId = null;
                if (me != null) {
                    orgId = String.valueOf(me.orgId);
                }
                // 4. 调用requestInteractStream
                String feedId = (String) dataMap.get("feedId");
                // intentType is read from the outer map, not from the nested data map where feedId
                // lives. A missing value becomes "".
                String intent = (String) ((Map<String, Object>) data).get("intentType");
                if (TextUtils.isEmpty(intent)) {
                    intent = "";
                }

                Logger4.e(TAG,"提取参数完成: intentType:" + intent + ", userInput=" + userInput + ", userInputType=" + userInputType +
                        ", streamId=" + streamId + ", audioUrl=" + audioUrl + ", feedId=" + feedId);
                // The scenario namespace and id are fixed strings. The caller's callback is
                // wrapped by InputStatistics.createRequestInteractRPCCallback before it receives
                // streamed results.
                requestInteractStream(intent, userInput, userInputType, streamId, "com.dingtalk.scenario.dd.one", "YOUR_SCENARIO_ID", orgId, audioUrl , feedId, InputStatistics.getInstance().createRequestInteractRPCCallback(callback, null));
                
            } catch (Exception e) {
                String errorMsg = "参数提取失败: " + e.getMessage();
                Logger4.e(TAG, "提取参数或调用requestInteractStream失败: " + errorMsg);
                InputStatistics.getInstance().report("requestInteractRPC", "EXTRACT_PARAM_ERROR", errorMsg);
                callback.onCallback(false, null, errorMsg);
            }
        }
        
        /**
         * 验证半屏页面参数
         */
        private boolean isValidParametersForHalfScreen(String url, Map<String, ?> data) {
            // Same checks as isValidParameters except that "namespace" is not required. A blank
            // URL, a missing data map, a blank eventName or a non-Map "data" all fail.
            if (AndroidInstantRuntime.support($ipChange, "462990304")) {
                return (Boolean) $ipChange.ipc$dispatch("462990304", new Object[]{this, url, data});
            }
            
            if (url == null || url.trim().isEmpty()) {
                Logger4.e(TAG, "参数验证失败: namespace 为空");
                return false;
            }
            if (data == null) {
                Logger4.e(TAG, "参数验证失败: data 为空");
                return false;
            }
            
            Object eventName = data.get("eventName");
            Object dataObj = data.get("data");
            
            if (eventName == null || eventName.toString().trim().isEmpty()) {
                Logger4.e(TAG, "参数验证失败: eventName 为空");
                return false;
            }
            if (dataObj == null) {
                Logger4.e(TAG, "参数验证失败: data 字段为空");
                return false;
            }
            try {
                // 验证data是否为有效的JSON结构
                if (dataObj instanceof Map) {
                    new JSONObject((Map<?, ?>) dataObj);
                } else {
                    Logger4.e(TAG, "参数验证失败: data 字段不是 Map 类型");
                    return false;
                }
            } catch (Exception e) {
                Logger4.e(TAG, "参数验证失败: data 字段不是有效的 JSON 结构: " + e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * Voice input service. startVoiceTrans stores the caller's callback, secures the microphone
     * permission and starts a transcriber session. stopVoiceTrans and cancelVoiceTrans end the
     * session. The listener built by initVoiceTranscriber delivers the final text, and the
     * uploaded mediaId when available, to the stored callback.
     */
    public static class VoiceRecognitionService implements IVoiceRecognitionService {

        private static transient IpChange $ipChange;
        /**
         * Shadows the outer TAG, so every log line in this class uses "VoiceRecognitionService".
         */
        private static String TAG = "VoiceRecognitionService";

        /**
         * Callback from the most recent startVoiceTrans. Every transcriber result goes here, so a
         * new start redirects the results of any session still running.
         */
        @NonNull
        public IOdysseyCallback mOdysseyCallback;
        private VoiceTranscriberInterface mVoiceTranscriber;
        /**
         * Set by cancelVoiceTrans and consumed by the next onStop. That onStop then clears it and
         * reports nothing.
         */
        private boolean mIsVoiceTransCancel;
        private Context mCtx;
        /**
         * Request code handed to PermissionUtils for the RECORD_AUDIO request.
         */
        private static final int REQUEST_MICROPHONE = 1;
        /**
         * Kept so the next initVoiceTranscriber can detach it from the transcriber before
         * installing a new listener.
         */
        private VoiceTranscriberInterface.OnFunctionListener mFunctionListener;


        public VoiceRecognitionService(){
            this.mCtx = Doraemon.getContext();
        }

        /**
         * 请求麦克风权限
         * 
         * @param activity Activity上下文
         * @param callback 权限回调
         */
        public static void requestMicrophonePermission(Activity activity, PermissionCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "257214237")) {
                $ipChange.ipc$dispatch("257214237", new Object[]{activity, callback});
                return;
            }
            
            // 已经有权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionGranted();
                return;
            }

            // A plain denial and "never ask again" both map to onPermissionDenied, so callers
            // cannot tell the two apart.
            PermissionUtils.requestPermissions(activity, REQUEST_MICROPHONE,
                    new String[]{Manifest.permission.RECORD_AUDIO}, new unnamed.PermissionCallback() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void grant() {
                            if (AndroidInstantRuntime.support($ipChange, "1506598303")) {
                                $ipChange.ipc$dispatch("1506598303", new Object[]{this});
                                return;
                            }
                            
                            Logger4.e(TAG, "record permission grant");
                            callback.onPermissionGranted();
                        }

                        @Override
                        public void onDenied() {
                            if (AndroidInstantRuntime.support($ipChange, "-1079964587")) {
                                $ipChange.ipc$dispatch("-1079964587", new Object[]{this});
                                return;
                            }
                            
                            super.onDenied();
                            Logger4.e(TAG, "record permission onDenied");
                            callback.onPermissionDenied();
                        }

                        @Override
                        public void onNeverAsk() {
                            if (AndroidInstantRuntime.support($ipChange, "-1487754333")) {
                                $ipChange.ipc$dispatch("-1487754333", new Object[]{this});
                                return;
                            }
                            
                            super.onNeverAsk();
                            Logger4.e(TAG, "record permission onNeverAsk");
                            callback.onPermissionDenied();
                        }
                    });
        }

        /**
         * 权限回调接口
         */
        public interface PermissionCallback {
            void onPermissionGranted();
            void onPermissionDenied();
        }

        /**
         * Detaches any previous listener, fetches the transcriber from IMInterface and installs a
         * fresh listener whose transcript starts empty. It runs on initialize and again on each
         * permission grant, so every session starts with clean transcript state.
         */
        private void initVoiceTranscriber() {
            if (AndroidInstantRuntime.support($ipChange, "935957569")) {
                $ipChange.ipc$dispatch("935957569", new Object[]{this});
                return;
            }
            
            Logger4.e(TAG, "initVoiceTranscriber");
            if (mVoiceTranscriber!=null) {
                mVoiceTranscriber.setOnFunctionListener(null);
                mFunctionListener = null;
            }
            mVoiceTranscriber = IMInterface.getInstance().getVoiceTranscriber();
            mFunctionListener = new VoiceTranscriberInterface.OnFunctionListener() {
                private static transient IpChange $ipChange;
                private long duration;
                // Latest transcript of the session, replaced on each non-null onTranscribe and
                // read when the session stops.
                private String text = "";
                @Override
                public void onStartTranscribe() {
                    if (AndroidInstantRuntime.support($ipChange, "609892708")) {
                        $ipChange.ipc$dispatch("609892708", new Object[]{this});
                        return;
                    }
                    
                    duration = System.currentTimeMillis();
                    Logger4.e(TAG, "onStartTranscribe");
                }

                @Override
                public void onTranscribe(@Nullable String text) {
                    if (AndroidInstantRuntime.support($ipChange, "-872939612")) {
                        $ipChange.ipc$dispatch("-872939612", new Object[]{this, text});
                        return;
                    }
                    
                    Logger4.e(TAG, "onStartTranscribe " + text);
                    if (text != null) {
                        new SpannableStringBuilder(this.text).append(text);
                        // The stored text is replaced, not accumulated. Example: updates "hel"
                        // then "hello" leave "hello". Each update is also broadcast as it arrives.
                        this.text = text;
                        OdysseyRecorderBroadcastUtil.broadcastTranscribe(text);
                    }
                }

                @Override
                public void onStop() {
                    if (AndroidInstantRuntime.support($ipChange, "262099629")) {
                        $ipChange.ipc$dispatch("262099629", new Object[]{this});
                        return;
                    }
                    
                    // A cancelled session ends here with no callback, and the flag is cleared so
                    // the next normal stop is reported.
                    if (mIsVoiceTransCancel) { // 取消录制
                        mIsVoiceTransCancel = false;
                        return;
                    }
                    Logger4.info(TAG, TAG, "onStop text=" + text);
                    // Uploads the recording only when there is text and a record file path.
                    // Otherwise the callback gets success with a null result and the text, which
                    // may be empty, as the message.
                    if (!TextUtils.isEmpty(text)
                            && mVoiceTranscriber!=null
                            && !TextUtils.isEmpty(mVoiceTranscriber.getRecordFilePath())) {
                        String recordFilePath = mVoiceTranscriber.getRecordFilePath();
                        // The upload outcome does not change success: both paths report true with
                        // the text, and both delete the recording afterwards.
                        uploadFile(new File(recordFilePath), new Callback<String>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onException(String code, String msg) {
                                if (AndroidInstantRuntime.support($ipChange, "-1989606355")) {
                                    $ipChange.ipc$dispatch("-1989606355", new Object[]{this, code, msg});
                                    return;
                                }
                                
                                // On upload failure the caller still gets the text as the message,
                                // but with no result map and therefore no mediaId.
                                mOdysseyCallback.onCallback(true, null, text);

                                try {
                                    FileUtils.deleteFile(recordFilePath);
                                } catch (Exception e) {
                                    Logger4.info(TAG, TAG, "deleteFile e" + e);
                                }
                            }

                            @Override
                            public void onProgress(String s, int i) {
                                if (AndroidInstantRuntime.support($ipChange, "-2005567644")) {
                                    $ipChange.ipc$dispatch("-2005567644", new Object[]{this, s, i});
                                    return;
                                }
                            }

                            @Override
                            public void onSuccess(String mediaId) {
                                if (AndroidInstantRuntime.support($ipChange, "2083704495")) {
                                    $ipChange.ipc$dispatch("2083704495", new Object[]{this, mediaId});
                                    return;
                                }
                                
                                Map<String, Object> result = new HashMap<>();
                                result.put("text", text);
                                result.put("mediaId", mediaId);
                                // Example result: {"text":"hello","mediaId":"m"}; the text is also
                                // passed as the message.
                                mOdysseyCallback.onCallback(true, result, text);
                                // 删除录音文件
                                try {
                                    FileUtils.deleteFile(recordFilePath);
                                } catch (Exception e) {
                                    Logger4.info(TAG, TAG, "deleteFile e" + e);
                                }
                            }
                        });

                    } else {
                        mOdysseyCallback.onCallback(true, null, text);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (AndroidInstantRuntime.support($ipChange, "-242781702")) {
                        $ipChange.ipc$dispatch("-242781702", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    
                    if (mCtx instanceof Activity) {
                        Logger4.info(TAG, String.valueOf(errorCode), errorMsg);
                    }
                    // Transcriber errors are reported as failure with the error message; the error
                    // code appears only in the conditional log above.
                    mOdysseyCallback.onCallback(false, null, errorMsg);
                }

                @Override
                public void onVolumeChange(int volume) {
                    if (AndroidInstantRuntime.support($ipChange, "1962606430")) {
                        $ipChange.ipc$dispatch("1962606430", new Object[]{this, volume});
                        return;
                    }
                    
                    Logger4.e(TAG, "onVolumeChange " + volume);
                    // Volume broadcasts go out only when the named config switch is on; the log
                    // line is written either way.
                    if (ConfigUtils.isSwitchOn("ra_8.0.2.x_odyssey_voice_bc_android")) {
                        OdysseyRecorderBroadcastUtil.broadcastText("BIZ_ODYSSEY_VOICE_VOLUME_INT", String.valueOf(volume));
                    }

                }
            };
            // Installing the listener last means no callback can reach a half-built listener.
            mVoiceTranscriber.setOnFunctionListener(mFunctionListener);
        }

        @Override
        public void initialize() {
            if (AndroidInstantRuntime.support($ipChange, "1521960716")) {
                $ipChange.ipc$dispatch("1521960716", new Object[]{this});
                return;
            }
            
            try {
                // Transcriber setup is posted to the main thread. Errors from posting are logged,
                // and errors inside initVoiceTranscriber are not caught here.
                MainThreadHandler.getHandler().post(() -> initVoiceTranscriber());
            } catch (Exception e) {
                Logger4.info(TAG, "initialize", e.getMessage());
            }
        }

        @Override
        public void destroy() {
            if (AndroidInstantRuntime.support($ipChange, "-1505080972")) {
                $ipChange.ipc$dispatch("-1505080972", new Object[]{this});
                return;
            }
        }

        @Override
        @NonNull
        public String getServiceName() {
            if (AndroidInstantRuntime.support($ipChange, "309026734")) {
                return (String) $ipChange.ipc$dispatch("309026734", new Object[]{this});
            }
            
            return "VoiceRecognitionService";
        }

        @Override
        public void startVoiceTrans(@NonNull IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "1122412110")) {
                $ipChange.ipc$dispatch("1122412110", new Object[]{this, callback});
                return;
            }
            
            // The callback is stored before any check. A missing lifecycle artifact or foreground
            // activity then returns silently, without calling it.
            if (ConfigUtils.isOdysseyEnabled()) {
                
                
                this.mOdysseyCallback = callback;
                LifecycleMonitor artifact = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                if (artifact == null) {
                    return;
                }
                final Activity activity = artifact.getForegroundTopActivity();
                if (activity != null) {
                    // 先请求麦克风权限，然后启动语音识别
                    requestMicrophonePermission(activity, new PermissionCallback() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onPermissionGranted() {
                            if (AndroidInstantRuntime.support($ipChange, "-140239152")) {
                                $ipChange.ipc$dispatch("-140239152", new Object[]{this});
                                return;
                            }
                            
                            Logger4.info(TAG, TAG, "requestMicrophonePermission.onPermissionGranted");
                            try {
                                initVoiceTranscriber();
                                if (mVoiceTranscriber!=null) {
                                    // Clearing the flag before start keeps a cancel from a
                                    // previous session from swallowing this session's stop.
                                    mIsVoiceTransCancel = false;
                                    // The transcriber is re-created right before start, so the
                                    // session uses the listener installed by initVoiceTranscriber
                                    // just above.
                                    mVoiceTranscriber.start(new TranscribeSessionCallback("a2t.audioInput.im", 60 * 1000 * 5), null, true);
                                }
                            } catch (Exception e) {
                                Logger4.info(TAG, TAG, "mVoiceTranscriber:" + e.getMessage());
                            }
                        }


                        @Override
                        public void onPermissionDenied() {
                            if (AndroidInstantRuntime.support($ipChange, "-1147623612")) {
                                $ipChange.ipc$dispatch("-1147623612", new Object[]{this});
                                return;
                            }
                            
                            Logger4.info(TAG, TAG, "requestMicrophonePermission.onPermissionDenied");
                            // A denial shows a toast on the activity, but the stored callback is
                            // not invoked.
                            Toast.makeText(activity, Doraemon.getContext().getString(R.string.magic_ball_overlay_permission_deny), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }else{
                Logger4.e(TAG, "跳过语音识别启动");
                callback.onCallback(false, null, "Odyssey服务未启用");
            }
        }

        /**
         * Only asks the transcriber to stop. The result arrives through the listener's onStop and
         * goes to the callback stored by startVoiceTrans, not to the callback passed here.
         */
        @Override
        public void stopVoiceTrans(@Nullable IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "1394451484")) {
                $ipChange.ipc$dispatch("1394451484", new Object[]{this, callback});
                return;
            }
            
            if (mVoiceTranscriber != null) {
                mVoiceTranscriber.stop();
            }

        }

        @Override
        public void cancelVoiceTrans(@Nullable IOdysseyCallback callback) {
            if (AndroidInstantRuntime.support($ipChange, "-2065475868")) {
                $ipChange.ipc$dispatch("-2065475868", new Object[]{this, callback});
                return;
            }
            
            if (mVoiceTranscriber != null) {
                // The flag must be set before stop, so the onStop triggered by this call sees it
                // and skips reporting.
                mIsVoiceTransCancel = true;
                mVoiceTranscriber.stop();
            }
        }
    }
}
