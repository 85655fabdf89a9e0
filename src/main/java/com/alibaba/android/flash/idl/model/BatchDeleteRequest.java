package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (BatchDeleteRequest). */
public class BatchDeleteRequest implements Serializable {
    /** The uuids of the minutes to delete. */
    public java.util.List<String> uuids;
}
