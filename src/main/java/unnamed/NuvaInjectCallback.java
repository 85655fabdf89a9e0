/*
 * Callback passed to TranslateManager.ensureJsLoaded for a NuvaWebView. It holds the activity, URL
 * and view that InjectNuvaRunnable needs once loading has finished.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.lightapp.runtime.NuvaWebView;
import com.alibaba.lightapp.runtime.app.install.impl.Callback;

public class NuvaInjectCallback implements Callback {
    public final TranslateManager translateManager;
    public final Activity activity;
    public final String script;
    public final NuvaWebView view;

    public NuvaInjectCallback(TranslateManager translateManager, Activity activity, String nuvaUrl, NuvaWebView nuvaWebView) {
        this.translateManager = translateManager;
        this.activity = activity;
        // The nuvaUrl argument is stored as script, and InjectNuvaRunnable passes it to
        // shouldTranslate as the page URL.
        script = nuvaUrl;
        view = nuvaWebView;
    }

    @Override
    public void onSuccess(Object data) {
        MainHandler3.getHandler().post(new InjectNuvaRunnable(this));
    }

    @Override
    public void onException(String code, String reason, Throwable e) {

    }
}
