package com.alibaba.android.teleconf.mozi.statistics;

import android.app.Activity;

import java.util.Map;

/** A page of the conference screens that counts its views: its name, spm and arguments. */
public interface ITrackFragment {
    Activity getAttachedActivity();

    String getPageName();

    String getPageSpmCnt();

    Map<String, String> getPageArgs();
}
