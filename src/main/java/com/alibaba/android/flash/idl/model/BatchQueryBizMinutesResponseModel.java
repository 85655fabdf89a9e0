package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * The minutes recorded in some calls or meetings.
 */
public class BatchQueryBizMinutesResponseModel implements Serializable {
    public List<PortalTaskModel> itemList;
}
