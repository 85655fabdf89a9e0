package com.alibaba.android.teleconf.moban.interfaces;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** A conference page's fragment that works on a session (the preview session of a page before the meeting). */
public interface ConfSessionFragment {
    IConfSession getConfSession();
}
