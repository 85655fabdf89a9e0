package com.alibaba.android.teleconf.mozi.biz.create;

import android.app.Activity;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;

/** What a meeting mode is handed to create its meeting: the page's session, Activity, request and typed title. */
public interface CreateConfContext {
    void createVideoConf();

    IConfSession getConfSession();

    Activity getActivity();

    CreateConfRequest getCreateConfRequest();

    String getInputTitle();
}
