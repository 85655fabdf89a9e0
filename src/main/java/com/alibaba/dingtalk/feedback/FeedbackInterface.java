package com.alibaba.dingtalk.feedback;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The user feedback module: shows a feedback sheet for a scene. No feedback module is in the app
 * here, so it is off and a sheet asked for ends as failed.
 */
public class FeedbackInterface extends BaseInterface {
    public static FeedbackInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(FeedbackInterface.class);
    }

    public boolean isModuleEnabled() {
        return false;
    }

    public void showUserFeedback(String sceneId, Object extras, Object anchor, FeedbackCallback callback) {
        if (callback != null) {
            callback.onCompletion(FeedbackCallback.Code.FAIL, "feedback module not enabled");
        }
    }
}
