package com.alibaba.android.search.widget;

/**
 * A message filter bar that also says whether older messages are searched on the server.
 */
public interface IMsgSearchFilterViewExt {
    void setSupportRemoteMsg(boolean support);
}
