package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** Asks the minutes server for the minutes of a uuid. */
public class MinutesDetailRequestV2 implements Serializable {
    public String uuid;
    public Boolean enableMinutesDetailTab;
}
