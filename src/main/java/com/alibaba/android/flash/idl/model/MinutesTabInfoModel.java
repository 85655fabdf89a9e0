package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel;
/** A tab of the minutes detail page: its id, name, page and paywall. */
public class MinutesTabInfoModel implements Serializable {
    public String tabId;
    public String tabName;
    public String tabUrl;
    public CommerceWallModel commerceWallModel;
}
