/*
 * Supplies the translation JavaScript and runs the load-then-inject sequence for both kinds of web
 * view. Each inject method wraps its view in a callback and passes it to ensureJsLoaded. That
 * method either reports success at once when jsLoaded is set, or starts loadJs. loadJs may replace
 * the shared static script with one downloaded from the URL in the remote config, then calls
 * onSuccess whether or not the fetch worked. The runnables then inject whatever script is current,
 * which is the built-in one if nothing was fetched.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.utils.IOUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.lightapp.runtime.NuvaWebView;
import com.alibaba.lightapp.runtime.app.install.impl.Callback;
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace;

import dingtalk.alipay.mobile.nebula.util.H5Log;
import dingtalk.alipay.mobile.nebulacore.web.H5WebView;

public class TranslateManager {
    public static String TAG = "TranslateManager";
    /**
     * Remote config key whose value must be a JSON object. Its "url" field names the script to
     * download.
     */
    public static String CONFIG_KEY = "760x_translate_cfg_android";

    public static TranslateManager instance;

    /**
     * Built-in fallback: a snippet that builds a script element and appends it to document.head
     * after a 1000 ms delay. loadJs overwrites it after a successful download.
     */
    public static String translateScript = "(function(){var script=document.createElement('script');script.src='https://cdn.example/code/npm/hybrid-translate/0.1.6/webview/index.js';setTimeout(()=>{document.head.appendChild(script)},1000)})();";
    public static String legacyTranslateScript = "(function(){var script=document.createElement('script');script.src='https://cdn.example/code/npm/hybrid-translate/0.1.1/index.js';setTimeout(()=>{document.head.appendChild(script)},1000)})();";
    /**
     * Set only after a downloaded script has been stored. While it is false, every ensureJsLoaded
     * call reads the config again and may issue a fresh request.
     */
    public static boolean jsLoaded = false;

    /**
     * Synchronized on the class, so only one instance is built. The feature flag is read only on
     * that first creation, and a false result swaps in the legacy script.
     */
    public synchronized static TranslateManager getInstance() {
        if (instance == null) {
            instance = new TranslateManager();
            if (!ConfigUtils.isEnabled("ra_7617x_trans_js_v_android")) {
                //当前用旧版本
                translateScript = legacyTranslateScript;
            }
        }
        return instance;
    }

    private TranslateManager() {}

    public void injectTranslateJs(Activity context, NuvaWebView nuvaWebView, String mInjectUrl) {
        // All three arguments are required. A null activity or view, or an empty URL, only leaves
        // a trace and loads nothing.
        if (context != null && nuvaWebView != null && !TextUtils.isEmpty(mInjectUrl)) {
            ensureJsLoaded(new NuvaInjectCallback(this, context, mInjectUrl, nuvaWebView));
        } else {
            RuntimeTrace.trace(TAG, "injectTranslateJs null");
        }
    }

    public void injectTranslateJsInMiniapp(H5WebView nuvaWebView) {
        try {
            // The Activity comes from the web view's own context. A context that is not an
            // Activity skips injection.
            if (nuvaWebView != null && nuvaWebView.getView() != null && nuvaWebView.getView().getContext() instanceof Activity) {
                Activity context = (Activity) nuvaWebView.getView().getContext();
                ensureJsLoaded(new H5InjectCallback(this, context, nuvaWebView));
            } else {
                H5Log.e(TAG, "injectTranslateJsInMiniapp null");
            }
        } catch (Exception e) {
            RuntimeTrace.trace(TAG, " injectTranslateJsInMiniapp error", e.getMessage());
        }
    }

    private void loadJs(final Callback nuvaCallback) {

        try {
            String configStr = ConfigUtils.getString(CONFIG_KEY, "");
            // No config means no download. Success is reported at once, so the current built-in
            // script is injected.
            if (TextUtils.isEmpty(configStr)) {
                nuvaCallback.onSuccess(null);
                return;
            }
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(configStr);
            String mRemoteUrl = jsonObject.getString("url");
            if (!TextUtils.isEmpty(mRemoteUrl)) {
                Request request = (Request) Doraemon.getArtifact("REQUEST");
                request.setRequestUrl(mRemoteUrl);
                request.setCacheable(true);
                request.setResponseReceiver(new ResponseReceiver() {
                    @Override
                    public void onRequestStarted(Request request) {

                    }

                    @Override
                    public void onProgressChange(Request request, long start, long end) {

                    }

                    @Override
                    public void onRequestFinsh(Request finishedRequest, Response response) {
                        if (response != null) {
                            LogUtil.log(TranslateManager.getTag(), "onRequestFinish code==>", Integer.valueOf(response.getStatusCode()));
                            // Both a 200 status and isSuccess are required. Any other outcome
                            // keeps the current script and leaves jsLoaded false, so the next call
                            // tries again.
                            if (response.getStatusCode() == 200 && response.isSuccess()) {
                                RequestInputStream inputStream = response.getResponseBody();
                                if (inputStream == null) {
                                    LogUtil.log(TranslateManager.getTag(), "onRequestFinish inputStream is null, errorMsg is: ", response.getErrorDescription());
                                } else {
                                    String script = IOUtils.inputStreamToString(inputStream, "UTF-8");
                                    if (!TextUtils.isEmpty(script)) {
                                        // Replaces the shared script for every later injection. An
                                        // empty body leaves both the script and jsLoaded
                                        // unchanged.
                                        TranslateManager.setTranslateScript(script);
                                        TranslateManager.setJsLoaded(true);
                                        LogUtil.log(TranslateManager.getTag(), "onRequestFinish updateJs success ", script.length());
                                    }
                                }
                            } else {
                                LogUtil.log(TranslateManager.getTag(), "response failed, statusCode=200, errorMsg=", response.getErrorDescription());
                            }
                        }

                        // Reached on every branch, including a null response, so the injection
                        // runs after each finished request.
                        nuvaCallback.onSuccess(null);
                    }
                });
                request.start();
                return;
            }

            nuvaCallback.onSuccess(null);
        } catch (Exception e) {
            RuntimeTrace.trace(TAG, " loadJs error", e.getMessage());
            // Even a failure reports success, because the shown callbacks act only on onSuccess
            // and ignore onException.
            nuvaCallback.onSuccess(null);
        }
    }

    public final void ensureJsLoaded(final Callback nuvaCallback) {
        if (nuvaCallback == null) {
            return;
        }
        // Once a download has succeeded, callbacks get success on the caller's thread without any
        // network access.
        if (jsLoaded) {
            nuvaCallback.onSuccess(null);
            return;
        }
        // Loading is handed to the object returned by ToastUtils.createThread, so onSuccess may
        // arrive after this method returns.
        ToastUtils.createThread(TAG).start(() -> loadJs(nuvaCallback));
    }

    public static String getTranslateScript() {
        return translateScript;
    }

    public static String setTranslateScript(String script) {
        translateScript = script;
        return script;
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean setJsLoaded(boolean loaded) {
        jsLoaded = loaded;
        return loaded;
    }

}
