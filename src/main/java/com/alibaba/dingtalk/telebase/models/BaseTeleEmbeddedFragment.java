package com.alibaba.dingtalk.telebase.models;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

/**
 * A home-tab page that a tab of the home screen embeds. Tapping the tab again refreshes it.
 */
public abstract class BaseTeleEmbeddedFragment extends DingtalkBaseFragment {
    /** Reloads what the page shows. */
    public void refreshContent() {
    }

    public void onTabDoubleTap() {
        refreshContent();
    }
}
