/*
 * Receives the result of downloading an eml file for MailDetailNavigator and closes the loading
 * dialog first. On success it opens the downloaded file; on failure it logs the error and passes
 * it to the caller's listener.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;

import java.io.File;

public class DownloadEmlCallback implements ApiEventListener<String> {
    public final MailDetailNavigator navigator;
    /**
     * May be null; both outcomes check it before dismissing.
     */
    public final DDProgressDialog dialog;
    public final File file;

    public DownloadEmlCallback(MailDetailNavigator navigator, DDProgressDialog dialog, File file) {
        this.navigator = navigator;
        this.dialog = dialog;
        this.file = file;
    }

    /**
     * The received string is ignored; the file chosen when the download began is opened instead.
     */
    @Override
    public void onDataReceived(String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        navigator.openEmlPath(file.getAbsolutePath());
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToMailDetailV2] exception code: ", errorCode, ", reason: ", errorMsg));
        // The navigator's listener may be null, in which case the failure is only logged.
        if (navigator.listener != null) {
            navigator.listener.onException(errorCode, errorMsg);
        }
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
