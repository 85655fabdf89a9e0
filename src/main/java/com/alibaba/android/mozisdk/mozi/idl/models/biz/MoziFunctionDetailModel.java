package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.io.Serializable;

/** A paid function of a conference and whether its licence is held. */
public class MoziFunctionDetailModel implements Serializable {
    public String functionCode;
    public Boolean hasLicense;
    /** 1 while the function's offer (a promotion) is on. */
    public Integer status;
}
