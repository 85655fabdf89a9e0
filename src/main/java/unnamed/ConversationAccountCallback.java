package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The login check of the sender account for mailing chat messages: its answer goes on to the
 * compose step (ConversationComposeCallback); a failed check also closes the loading dialog.
 */
public class ConversationAccountCallback implements ApiEventListener<Boolean> {

    public final ConversationReceiversListener navigator;
    public final String accountName;

    public ConversationAccountCallback(ConversationReceiversListener navigator, String accountName) {
        this.navigator = navigator;
        this.accountName = accountName;
    }

    @Override
    public void onDataReceived(Boolean loggedIn) {
        new ConversationComposeCallback(this).onDataReceived(null);
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        if (ToastUtils.isActivityValid(navigator.activity)) {
            navigator.activity.dismissLoadingDialog();
        }
        new ConversationComposeCallback(this).onException(errorCode, errorMsg);
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
