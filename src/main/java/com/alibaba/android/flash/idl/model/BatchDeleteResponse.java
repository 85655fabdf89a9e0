package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (BatchDeleteResponse). */
public class BatchDeleteResponse implements Serializable {
}
