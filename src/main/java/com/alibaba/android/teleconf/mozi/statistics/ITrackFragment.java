package com.alibaba.android.teleconf.mozi.statistics;

import android.app.Activity;

import java.util.Map;

/** A page of the conference screens that counts its views: its name, spm and arguments. */
public interface ITrackFragment {
    Activity getAttachedActivity();

    String getPageName();

    String getPageSpmCnt();

    Map<String, String> getPageArgs();

    /** Whether the page is on the screen now; a page is while it has an Activity. */
    default boolean isViewActive() {
        return getAttachedActivity() != null;
    }
}
