package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;

/**
 * A ring tone a group's messages can sound with: its id and name.
 */
public class GroupRingObject implements Serializable {
    public String ringId;
    public String ringName;
}
