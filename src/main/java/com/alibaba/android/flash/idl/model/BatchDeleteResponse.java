package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (BatchDeleteResponse). */
public class BatchDeleteResponse implements Serializable {
    /** The uuids of the minutes deleted. */
    public java.util.List<String> uuids;
}
