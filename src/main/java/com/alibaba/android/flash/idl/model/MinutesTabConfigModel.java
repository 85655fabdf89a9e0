package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;
/** The tabs of the minutes detail page and the one selected first. */
public class MinutesTabConfigModel implements Serializable {
    public List<MinutesTabInfoModel> tabInfoList;
    public String defaultSelectTabId;
}
