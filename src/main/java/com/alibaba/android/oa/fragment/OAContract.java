/*
 * Pairs the work tab page (View) with the presenter that loads and switches it. The presenter
 * reaches page state only through View. The content context holds the shown workspace and its
 * error. showLoading, showError, refreshHeader, dismissLoading and resetContainer are the steps
 * OAContainerPresenter calls while it loads or switches.
 */
package com.alibaba.android.oa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.alibaba.dingtalk.oabase.models.MicroAPPObject;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

import java.util.Map;

import unnamed.OrgContentCtx;

/** The work tab's page and the presenter that loads and switches its organisation. */
public interface OAContract {

    interface View {
        void setPresenter(Presenter presenter);

        /**
         * The presenter writes into the returned context on each load or switch, so the view must
         * return the same object each time for those writes to last.
         */
        OrgContentCtx getContentCtx();

        boolean isActive();

        Bundle getArgsBundle();

        FragmentManager getChildFM();

        Button getRefreshBtn();

        void showLoading();

        void showError(String errorCode, String errorTip);

        void dismissLoading();

        void refreshHeader();

        void refreshNavHeaderColor(float fraction);

        void refreshNotifications();

        void resetContainer();

        void showAppCenterAdsTipsView(boolean isShow);
    }

    interface Presenter {
        void loadData();

        void refresh();

        /**
         * OAContainerPresenter's own loadData passes false for shouldReportData.
         */
        void switchOrg(OrgMicroAPPObject org, boolean shouldReportData);

        void switch2PersonalSpace(OrgMicroAPPObject userSpace);

        boolean isImmersiveBgSupported();

        void reportErrorData(Map<String, String> errorData);

        void openMicroApp(OrgMicroAPPObject org, MicroAPPObject app, String bootParamKey, String bootParamValue);

        void openMicroAppByAgentId(long orgId, String agentId, String bootParamKey, String bootParamValue);

        void setUserVisibleHint(boolean isVisibleToUser);

        boolean onBackPressed();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void destroy();
    }
}
