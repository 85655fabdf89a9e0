package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** The minutes server's answer about one minutes task. */
public class MinutesTaskDetailModelV2 implements Serializable {
    public PortalTaskModel data;
    public MinutesTabConfigModel tabList;
    public String context;
}
