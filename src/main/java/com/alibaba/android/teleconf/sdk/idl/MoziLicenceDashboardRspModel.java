package com.alibaba.android.teleconf.sdk.idl;

import java.io.Serializable;

/** A minutes server answer model (MoziLicenceDashboardRspModel). */
public class MoziLicenceDashboardRspModel implements Serializable {
}
