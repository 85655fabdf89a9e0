package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

/**
 * Dissolves a group from its settings page: on success the page goes home, on failure the error
 * shows; the progress dialog closes either way. Also names the frozen state of a group.
 */
public final class ConversationDisbandHandler {
    public static final ConversationDisbandHandler INSTANCE = new ConversationDisbandHandler();

    /** The bit of a frozen group in its state (see ConversationStatusUtils). */
    private static final int FROZEN_STATE = 1;

    private ConversationDisbandHandler() {
    }

    public int getFrozenState() {
        return FROZEN_STATE;
    }

    public void disband(final Activity activity, Conversation conversation, final DDProgressDialog progressDialog) {
        conversation.disband(SpmTracker.newCallback(new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                dismiss(progressDialog);
                MainModuleInterface.getInstance().navToHome(activity, null);
                activity.finish();
            }

            @Override
            public void onException(String code, String reason) {
                dismiss(progressDialog);
                ToastUtils.showErrorToast(code, reason);
            }
        }, Callback.class, activity));
    }

    private static void dismiss(DDProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
