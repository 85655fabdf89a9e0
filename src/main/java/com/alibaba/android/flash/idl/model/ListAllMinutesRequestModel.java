package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;

/** A page of all the user's minutes: from offset, at most pageSize, in a scope, of the given business types. */
public class ListAllMinutesRequestModel implements Serializable {
    public Integer pageSize;
    public String offset;
    public List<Integer> bizTypeList;
    public String scope;
}
