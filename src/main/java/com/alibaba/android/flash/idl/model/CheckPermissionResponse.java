package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (CheckPermissionResponse). */
public class CheckPermissionResponse implements Serializable {
    public Boolean hasPermission;
}
