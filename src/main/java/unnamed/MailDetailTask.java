/*
 * Captures a mail page request. When run, it opens the mail's detail page by its server id, or
 * reports error 2017 to the listener when the mail is missing or the activity is gone.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Opens the detail page of a mail that is already loaded (posted, so it runs after the caller).
 */
public class MailDetailTask implements Runnable {

    private final Activity activity;
    private final String source;
    private final String accountName;
    private final MailDetailModel model;
    private final String extra;
    private final ApiEventListener<Void> listener;

    public MailDetailTask(Activity activity, String source, String accountName, MailDetailModel model, String extra,
            ApiEventListener<Void> listener) {
        this.activity = activity;
        this.source = source;
        this.accountName = accountName;
        this.model = model;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The activity can finish between posting and running, so liveness is checked at run time.
        if (model == null || !ToastUtils.isActivityAlive(activity)) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }
            return;
        }
        // The listener passes on to the navigator.
        MailNavigator.navToMailDetailV2(activity, accountName, model.serverId, listener);
    }
}
