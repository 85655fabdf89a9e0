package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * A request for the minutes recorded in some calls or meetings.
 */
public class BatchQueryBizMinutesRequestModel implements Serializable {
    public List<Integer> bizType;
    public List<String> bizIdList;
    public Boolean needFullTextSummary;
}
