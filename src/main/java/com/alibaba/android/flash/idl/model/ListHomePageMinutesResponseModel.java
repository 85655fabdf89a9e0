package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;

/** A page of minutes, the offset of the next page and whether there is one. */
public class ListHomePageMinutesResponseModel implements Serializable {
    public List<PortalTaskModel> itemList;
    public String offset;
    public Boolean hasMore;
}
