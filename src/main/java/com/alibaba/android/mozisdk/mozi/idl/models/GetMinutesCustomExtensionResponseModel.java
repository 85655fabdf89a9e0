package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** A minutes server answer model (GetMinutesCustomExtensionResponseModel). */
public class GetMinutesCustomExtensionResponseModel implements Serializable {
    public MinutesCustomExtensionModel data;
}
