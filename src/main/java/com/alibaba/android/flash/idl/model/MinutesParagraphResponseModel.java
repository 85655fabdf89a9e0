package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;

/** A minutes server answer model (MinutesParagraphResponseModel). */
public class MinutesParagraphResponseModel implements Serializable {
    /** Whether more paragraphs follow this page. */
    public Boolean hasNext;
    public List<MinutesParagraphModel> itemList;
}
