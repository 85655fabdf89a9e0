/*
 * Runs the mini-app side of translation. It asks I18nInterface whether the page at the view's
 * current URL should be translated and, if so, evaluates TranslateManager's current script in that
 * view.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.i18n.base.I18nInterface;
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace;

public class InjectH5Runnable implements Runnable {
    public final H5InjectCallback h5Callback;

    public InjectH5Runnable(H5InjectCallback h5InjectCallback) {
        this.h5Callback = h5InjectCallback;
    }

    @Override
    public void run() {
        try {
            if (I18nInterface.getInstance().shouldTranslate(h5Callback.activity, h5Callback.view.getUrl())) {
                if (!TextUtils.isEmpty(TranslateManager.getTranslateScript())) {
                    // A javascript: URL makes loadUrl evaluate the script in the current page
                    // instead of navigating away.
                    h5Callback.view.loadUrl("javascript:" + TranslateManager.getTranslateScript());
                }
                // The trace is written whenever translation applies, even when the script was
                // empty and nothing ran.
                RuntimeTrace.trace("H5", " injectTranslateJsInMiniapp ");
            }
        } catch (Exception e) {
            RuntimeTrace.trace("H5", " injectTranslateJs error", e.getMessage());
        }
    }
}
