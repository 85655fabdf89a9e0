package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;

/** A page of the home list of minutes: from offset, at most pageSize, of the given owner and sources. */
public class ListHomePageMinutesRequestModel implements Serializable {
    public Integer pageSize;
    public String offset;
    public String belongingConditionId;
    public List<String> sourceConditionIdList;
}
