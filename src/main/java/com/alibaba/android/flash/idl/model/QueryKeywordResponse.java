package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (QueryKeywordResponse). */
public class QueryKeywordResponse implements Serializable {
}
