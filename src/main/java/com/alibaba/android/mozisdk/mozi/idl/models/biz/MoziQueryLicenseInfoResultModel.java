package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.io.Serializable;

/**
 * The licence a conference holds for a feature: whether it holds one, and the notice to show when not.
 */
public class MoziQueryLicenseInfoResultModel implements Serializable {
    public boolean hasLicense;
    public String alertMessage;
}
