package com.alibaba.android.dingtalk.userbase;

import android.app.Activity;

/**
 * Logic the contact picker runs on the user's choice before it closes: the picker hands over its
 * controller, then the picked result (as the picker's result intent in args[0]); the logic either
 * finishes the picker or tells the controller that it stopped.
 */
public interface ChooseLogicInjector {

    /** The picker's side: told when the injected logic stopped without a result. */
    interface ChooseExternalController {
        void onDoLogicInterrupt();
    }

    void onGetExternalController(Activity activity, ChooseExternalController controller);

    void doLogic(Activity activity, Object[] args);

    void onDestroy();
}
