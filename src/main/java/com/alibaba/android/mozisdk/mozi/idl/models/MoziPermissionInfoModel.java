package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/**
 * A permission of a meeting member: its code and whether it is granted.
 */
public class MoziPermissionInfoModel implements Serializable {
    public String permissionCode;
    public Integer status;
}
