package com.alibaba.android.teleconf.mozi.fragment;

import com.alibaba.android.mozisdk.request.CreateConfRequest;

/**
 * The earlier create page is not in the first commit; what stays of it is the callback its host
 * Activity gives the create pages (the V3 page uses it too).
 */
public final class TeleVideoConfCreateFragmentV2 {
    private TeleVideoConfCreateFragmentV2() {
    }

    /** The host of a create page: told when the meeting made from the page's preview session goes on. */
    public interface FragmentCallback {
        void showRunningFromPreCreate(CreateConfRequest request);
    }
}
