package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/**
 * A request for the call detail record of a room.
 */
public class MoziCdrQueryCdrModel implements Serializable {
    public String roomId;
}
