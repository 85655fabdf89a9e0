package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/** A minutes server request model (AdContentReqModel). */
public class AdContentReqModel implements Serializable {
    public String resourceType;
    public String business;
}
