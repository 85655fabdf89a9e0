package com.alibaba.android.teleconf.home.video.record;

/**
 * The host of the record pages: it switches between the record detail (0) and its member list (1),
 * and closes the pages.
 */
public interface SwitchFragmentCallback {
    void switchFragment(int index, boolean addToBackStack);

    void closeByFragment();
}
