/*
 * A plugin registered under a fixed key that implements the share-conference dialog interface.
 * Both show overloads delegate to ShareConfSelectDialogV3 and pass their nullable arguments
 * unchanged. The session overload only shows the dialog. The request overload shows it for a
 * result, which is delivered through the given callback. The class is open, so it can be
 * subclassed.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialogV3
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialogWrapper
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.Callback

@RegisterPlugin("dt_tele_share_conf_confirm_dialog_v3")
open class ShareConfConfirmDialogPlugin : ShareConfSelectDialogWrapper.IShareConfDialog {
    override fun show(activity: Activity?, session: IConfSession?) {
        ShareConfSelectDialogV3.showShareDialog(
            activity,
            session
        )
    }

    override fun show(
        activity: Activity?,
        shareInfo: ShareConfRequest?,
        callback: Callback<ShareConfSelection>?
    ) {
        ShareConfSelectDialogV3.showShareDialogForResult(
            activity,
            shareInfo,
            callback
        )
    }
}
