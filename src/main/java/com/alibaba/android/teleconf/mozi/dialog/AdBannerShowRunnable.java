package com.alibaba.android.teleconf.mozi.dialog;

import com.alibaba.android.teleconf.mozi.biz.adoperation.content.AdOperationConfNormalGuideContent;

/** Shows the picture notice that the ad banner callback made, tracked in the notice's scene. */
public class AdBannerShowRunnable implements Runnable {
    public final AdBannerCallback callback;
    public final AdOperationConfNormalGuideContent content;

    public AdBannerShowRunnable(AdBannerCallback callback, AdOperationConfNormalGuideContent content) {
        this.callback = callback;
        this.content = content;
    }

    @Override
    public void run() {
        ImageAlertDialog dialog = callback.builder.show();
        callback.owner.bindDismissListener(callback.session, dialog, callback.alertScene);
    }
}
