package com.alibaba.dingtalk.oabase;

import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.android.oa.listener.OnContentChangedListener;

/**
 * The work tab as its host sees it: the organisation it shows, switched and refreshed from
 * outside, and the apps it opens.
 */
public interface OAContainer {
    void refresh();

    void onOATabSelected(boolean selected);

    boolean onBackPressed();

    void setOnContentChangedListener(OnContentChangedListener listener);

    void setOAContentCtx(OAContext contentCtx);

    void setOrgSelectPanelRootView(ViewGroup viewGroup);

    void switchAndOpenApp(Intent intent);

    void switch2PersonalSpace();

    void switch2Org(long orgId, boolean shouldReportData);

    void chooseOrg(long orgId);

    void onCurrentOrgChangedOutside();
}
