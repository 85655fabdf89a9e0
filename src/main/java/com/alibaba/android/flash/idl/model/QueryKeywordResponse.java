package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (QueryKeywordResponse). */
public class QueryKeywordResponse implements Serializable {
    /** The minutes' keywords. */
    public java.util.List<String> keywords;
    /** 0 while the keywords are being made. */
    public Integer keywordStatus;
}
