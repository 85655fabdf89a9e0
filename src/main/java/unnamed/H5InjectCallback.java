/*
 * Callback passed to TranslateManager.ensureJsLoaded for a mini-app H5WebView. InjectH5Runnable
 * later reads its activity and view fields to decide on the injection and perform it.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.lightapp.runtime.app.install.impl.Callback;

import dingtalk.alipay.mobile.nebulacore.web.H5WebView;

public class H5InjectCallback implements Callback {
    public final TranslateManager translateManager;
    public final Activity activity;
    public final H5WebView view;

    public H5InjectCallback(TranslateManager translateManager, Activity activity, H5WebView h5WebView) {
        this.translateManager = translateManager;
        this.activity = activity;
        this.view = h5WebView;
    }

    @Override
    public void onSuccess(Object data) {
        // The work is posted to MainHandler3's handler rather than run inline, because onSuccess
        // can be called from inside a request's finish callback.
        MainHandler3.getHandler().post(new InjectH5Runnable(this));
    }

    @Override
    public void onException(String code, String reason, Throwable e) {

    }
}
