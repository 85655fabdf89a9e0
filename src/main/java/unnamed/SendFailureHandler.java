package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/**
 * Tells the user that the server refused a message they sent.
 */
public final class SendFailureHandler {

    private SendFailureHandler() {
    }

    public static void handleFailure(Activity activity, Message message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtils.showToast(activity.getString(R.string.im_send_refused));
    }
}
