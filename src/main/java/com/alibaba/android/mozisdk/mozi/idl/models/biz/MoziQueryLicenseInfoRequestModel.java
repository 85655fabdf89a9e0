package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.io.Serializable;

/**
 * A question about a conference's licence for a feature.
 */
public class MoziQueryLicenseInfoRequestModel implements Serializable {
    public String conferenceId;
    public String licenseAlertScene;
}
