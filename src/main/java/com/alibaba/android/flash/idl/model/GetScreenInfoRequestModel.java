package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (GetScreenInfoRequestModel). */
public class GetScreenInfoRequestModel implements Serializable {
    public Long orgId;
}
