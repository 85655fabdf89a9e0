package com.alibaba.android.dingtalkim.imtools;

import android.content.Context;
import android.util.LongSparseArray;

import com.alibaba.android.dingtalkbase.models.dos.oa.OAActionListDo;

/**
 * Takes the actions of work notices (a tap on a notice's button). While an action of a message
 * runs, its state is true and the notice shows progress instead of its buttons. No work notice
 * server is in this build, so an action ends failed.
 */
public final class OAActionUtils {
    /** Told how an action ended: with the notice's new actions, or failed. */
    public interface OAActionCallback {
        void onSuccess(OAActionListDo oaActionListDo);

        void onFailed();
    }

    private static OAActionUtils instance;

    /** Per message id: whether an action of that notice is running. */
    public final LongSparseArray<Boolean> actionStates = new LongSparseArray<>();

    private OAActionUtils() {
    }

    public static synchronized OAActionUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OAActionUtils();
        }
        return instance;
    }

    public void doAction(long messageId, String actionParams, OAActionCallback callback) {
        if (Boolean.TRUE.equals(actionStates.get(messageId))) {
            return;
        }
        actionStates.put(messageId, true);
        try {
            if (callback != null) {
                callback.onFailed();
            }
        } finally {
            actionStates.remove(messageId);
        }
    }
}
