/*
 * Holds the fields of a request to export a full-text summary of minutes. Every field is nullable,
 * being a boxed value or a string.
 */
package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MinutesFulltextSummaryExportRequestModel). */
public class MinutesFulltextSummaryExportRequestModel implements Serializable {
    public Long taskId;
    public String creator;
    public Integer bizType;
    public String operatorUid;
    public String targetLang;
    public Boolean enableBilingual;
    public String destination;
}
