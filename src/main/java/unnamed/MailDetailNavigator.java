/*
 * Opens a mail's detail page once a lookup of the mail's account info returns. When the response
 * yields an account, navigation goes through MailNavigator with that account. When it yields none
 * and an eml URL was given, the eml is read from a local cache file or first downloaded there
 * through DownloadEmlCallback, then opened on the detail page chosen by the feature switch.
 * Without an eml URL, and on any lookup error, it falls back to the account name it was built
 * with. The caller's listener gets a null result once an eml page is opened.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.FilePathInvoker;
import com.alibaba.alimei.idl.model.GetEmailsInfoV2Response;
import com.alibaba.alimei.mail.account.MailDialogManager;
import com.alibaba.alimei.restfulapi.utils.CollectionUtils;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.navigator.Navigator;

import java.io.File;
import java.util.List;

public class MailDetailNavigator implements ApiEventListener<GetEmailsInfoV2Response> {
        public final Context context;
        public final String mailId;
    /**
     * Caller's listener, which may be null. It is also handed to MailNavigator, and
     * DownloadEmlCallback reaches it through this object.
     */
    public final ApiEventListener listener;
    public final String accountName;
    public final String emlUrl;

    public MailDetailNavigator(Context context, String mailId, ApiEventListener listener, String accountName, String emlUrl) {
        this.context = context;
        this.mailId = mailId;
        this.listener = listener;
        this.accountName = accountName;
        this.emlUrl = emlUrl;
    }

    @Override
    public void onDataReceived(GetEmailsInfoV2Response response) {
        // A null response is handled the same way as a response with no account models.
        if (response == null) {
            openOrDownloadEml();
            return;
        }
        List<CMailAccountModel> accountModels = EmailsInfoParser.parse(CurrentUserResolver.getCurrentUser(), response).getAccountModels();
        if (CollectionUtils.isEmpty(accountModels)) {
            openOrDownloadEml();
        } else {
            // Only the first account model is used when there are several; the constructor's
            // accountName plays no part on this path.
            String accountName = accountModels.get(0).getAccountName();
            MailNavigator.navigateToMailDetailByAccount(context, accountName, mailId, listener);
        }
    }

    public final void openOrDownloadEml() {
        // An empty eml URL skips the file handling and opens the detail by the stored account
        // name.
        if (TextUtils.isEmpty(emlUrl)) {
            MailNavigator.navigateToMailDetailByAccount(context, accountName, mailId, listener);
            return;
        }
        // Cached eml files are named after the hash of their URL
        String fileName = emlUrl.hashCode() + ".eml";
        File dir = AppRuntimeHolder.getInstance().getComponent().getFilePathInvoker().a("cache", FilePathInvoker.FileType.OTHER);
        File file = new File(dir, fileName);
        // A cached file opens at once without a dialog. Otherwise a progress dialog is shown over
        // the foreground activity during the download, and DownloadEmlCallback dismisses it.
        if (file.exists()) {
            MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToMailDetailV2] eml file exist, path: ", file.getAbsolutePath()));
            openEmlPath(file.getAbsolutePath());
        } else {
            MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToMailDetailV2] eml file not exist, path: ", file.getAbsolutePath()));
            Activity activity = ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity();
            DDProgressDialog dialog = MailDialogManager.getInstance().showProgressDialog(activity, null, ResourceUtils.getString(StringRes3.loading), true);
            FileSizeFormatter.download(emlUrl, fileName, new DownloadEmlCallback(this, dialog, file));
        }
    }

    public final void openEmlPath(String filePath) {
        // Both branches pass the local file as a file URI under "mail_eml_url"; the switch only
        // selects the detail page URL and its helper.
        if (MailFeatureSwitch.isComposeV2Enabled()) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                        .from(context)
                        .to("https://qr.dingtalk.com/mail/detailv2.html",
                                AppContextHolder2.getInstance().getContext().getPackageName(),
                                intent -> withEmlUrl(filePath, intent)
                        );
            } else {
                ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                            .from(context)
                            .to("https://qr.dingtalk.com/mail/detail.html",
                                    AppContextHolder2.getInstance().getContext().getPackageName(),
                                    intent -> withEmlUrlFallback(filePath, intent)
                            );
                    }
        // The listener is told of success right after navigation is requested, with null as the
        // data.
        if (listener != null) {
            listener.onDataReceived(null);
        }
    }

    /**
     * Lookup errors are logged and fall back to opening the detail by the stored account name.
     */
    @Override
    public void onException(String errorCode, String errorMsg) {
        MailLogger.info("MailNavigatorV2", StringUtils.concat("[navToMailDetailV2] exception code: ", errorCode, ", reason: ", errorMsg));
        MailNavigator.navigateToMailDetailByAccount(context, accountName, mailId, listener);
    }

    @Override
    public void onProgress(Object o, int i) {

    }

    public static Intent withEmlUrl(String filePath, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mail_eml_url", Uri.fromFile(new File(filePath)).toString());
        return intent;
    }

    /**
     * Fills the intent the same way as withEmlUrl; it is paired with the classic detail page.
     */
    public static Intent withEmlUrlFallback(String filePath, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mail_eml_url", Uri.fromFile(new File(filePath)).toString());
        return intent;
    }
}
