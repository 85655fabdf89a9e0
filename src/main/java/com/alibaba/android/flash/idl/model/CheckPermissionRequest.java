package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (CheckPermissionRequest). */
public class CheckPermissionRequest implements Serializable {
    public String uuid;
    public Long policyId;
}
