package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/**
 * A request to export the member report of a room.
 */
public class MoziCdrCreateReportModel implements Serializable {
    public String roomId;
}
