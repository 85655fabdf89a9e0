/*
 * Declares a single asynchronous call whose answer arrives through a RequestCallback.
 */
package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardReqModel;
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel;

/** The minutes server's MoziBmsStatisticsI service, reached through ServiceLocator. */
public interface MoziBmsStatisticsI {
    /**
     * The MoziLicenceDashboardRspModel this delivers is the model that TeleBenefitView.bind takes.
     */
    void getLicenceDashboard(MoziLicenceDashboardReqModel request, RequestCallback<MoziLicenceDashboardRspModel> callback);
}
