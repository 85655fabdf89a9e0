package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (QueryKeywordRequest). */
public class QueryKeywordRequest implements Serializable {
    /** The minutes. */
    public String uuid;
}
