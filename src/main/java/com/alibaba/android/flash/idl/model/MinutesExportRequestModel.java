/*
 * Holds the fields of a minutes export request to the server. Every field is nullable, being a
 * boxed value or a string.
 */
package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MinutesExportRequestModel). */
public class MinutesExportRequestModel implements Serializable {
    public Long taskId;
    public String creator;
    public Boolean speaker;
    public Boolean timestamp;
    public String operatorUid;
    public String targetLang;
    public Integer version;
    public Boolean supportBilingual;
}
