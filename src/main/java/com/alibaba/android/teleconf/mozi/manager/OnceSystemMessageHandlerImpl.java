package com.alibaba.android.teleconf.mozi.manager;

import unnamed.ActivityUtils;
import unnamed.AlertUtils;
import unnamed.SystemMessagePayload;

/** Shows a message the meeting server pushed instead of an answer, once, over the top screen. */
public class OnceSystemMessageHandlerImpl {
    public void handle(SystemMessagePayload payload, Runnable onShown) {
        if (payload == null || payload.msg == null) {
            return;
        }
        AlertUtils.showAlert(ActivityUtils.getTopActivity(), payload.msg);
        if (onShown != null) {
            onShown.run();
        }
    }
}
