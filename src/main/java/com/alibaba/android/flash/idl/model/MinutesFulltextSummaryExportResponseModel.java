package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (MinutesFulltextSummaryExportResponseModel). */
public class MinutesFulltextSummaryExportResponseModel implements Serializable {
    public Integer code;
    public String cause;
}
