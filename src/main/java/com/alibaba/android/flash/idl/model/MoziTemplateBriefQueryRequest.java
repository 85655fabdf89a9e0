package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MoziTemplateBriefQueryRequest). */
public class MoziTemplateBriefQueryRequest implements Serializable {
    public String requestId;
    public Boolean enableUserHistory;
}
