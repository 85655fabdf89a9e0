/*
 * Runs the Nuva side of translation. It asks I18nInterface whether translation applies, passing
 * the callback's script field, which holds the URL given to NuvaInjectCallback. If so, it executes
 * TranslateManager's current script in the NuvaWebView.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.i18n.base.I18nInterface;
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace;

public class InjectNuvaRunnable implements Runnable {
    public final NuvaInjectCallback nuvaCallback;

    public InjectNuvaRunnable(NuvaInjectCallback nuvaInjectCallback) {
        nuvaCallback = nuvaInjectCallback;
    }

    @Override
    public void run() {
        try {
            if (I18nInterface.getInstance().shouldTranslate(nuvaCallback.activity, nuvaCallback.script)) {
                if (!TextUtils.isEmpty(TranslateManager.getTranslateScript())) {
                    nuvaCallback.view.executeScript(TranslateManager.getTranslateScript());
                }
                // The trace is written whenever translation applies, even when the script was
                // empty and nothing was executed.
                RuntimeTrace.trace("H5", " injectTranslateJs ", nuvaCallback.script);
            }
        } catch (Exception e) {
            RuntimeTrace.trace("H5", " injectTranslateJs error", nuvaCallback.script, e.getMessage());
        }
    }
}
