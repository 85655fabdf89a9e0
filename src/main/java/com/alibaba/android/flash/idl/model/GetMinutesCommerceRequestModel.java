package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (GetMinutesCommerceRequestModel). */
public class GetMinutesCommerceRequestModel implements Serializable {
    public String taskUuid;
}
