/*
 * Asks for a page of minutes paragraphs translated from sourceLang into targetLang, with the same
 * paging fields as MinutesParagraphRequestModel.
 */
package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MinutesParagraphTranslateRequestModel). */
public class MinutesParagraphTranslateRequestModel implements Serializable {
    public String taskUuid;
    public Long uuid;
    public Long startTime;
    public Integer direction;
    public Integer pageSize;
    public String sourceLang;
    public String targetLang;
}
