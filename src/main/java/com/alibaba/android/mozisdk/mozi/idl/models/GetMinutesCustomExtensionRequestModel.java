package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** A minutes server request model (GetMinutesCustomExtensionRequestModel). */
public class GetMinutesCustomExtensionRequestModel implements Serializable {
    public String taskUuid;
}
