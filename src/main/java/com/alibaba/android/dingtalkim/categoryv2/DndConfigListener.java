/*
 * Applies the result of a config write started by the message category manager screen, on the main
 * thread. onSuccess and onFail both go through reportResult, which posts one task to the main
 * handler. On either outcome that task dismisses the loading dialog. Only on success does it copy
 * the requested choice into the fragment's dndEnabled and redraw its selectors.
 */
package com.alibaba.android.dingtalkim.categoryv2;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.dingtalk.gaea.config.ConfigUpdateResultListener;

import unnamed.MainThreadHandler;

public class DndConfigListener implements ConfigUpdateResultListener {
    public final MessageCategoryManagerFragment fragment;
    public final Activity activity;
    /**
     * This is the value the user picked. It reaches the fragment only after a successful save, so
     * a failed save leaves the old selection showing.
     */
    public final boolean enabled;

    public DndConfigListener(MessageCategoryManagerFragment fragment, Activity activity, boolean enabled) {
        this.fragment = fragment;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override // com.alibaba.dingtalk.gaea.config.ConfigUpdateResultListener
    public void onSuccess() {
        reportResult(true);
    }

    @Override // com.alibaba.dingtalk.gaea.config.ConfigUpdateResultListener
    public void onFail(@Nullable String reasonModuleCode, @Nullable String reasonCode) {
        // The failure reasons are ignored, and the fragment keeps its previous dndEnabled value.
        reportResult(false);
    }

    private void reportResult(final boolean result) {
        // Posting moves the dialog and view updates onto the main thread, whichever thread
        // delivers the callback.
        MainThreadHandler.getHandler().post(new Runnable() {

            public void run() {
                Activity activity = DndConfigListener.this.activity;
                if (activity instanceof DingtalkBaseActivity) {
                    ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                }
                if (result) {
                    DndConfigListener.this.fragment.dndEnabled = DndConfigListener.this.enabled;
                    DndConfigListener.this.fragment.refreshSelectors();
                }
            }
        });
    }
}
