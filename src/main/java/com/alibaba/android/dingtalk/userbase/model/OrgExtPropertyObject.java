package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** A field the organisation adds to its members' profiles (title, work station, ...) and its value. */
public class OrgExtPropertyObject implements Serializable {

    /** The field: its key. */
    public static class OrgExtFieldObject implements Serializable {
        public String itemKey;
    }

    public String itemName;
    public String itemValue;
    public OrgExtFieldObject orgExtFieldObject;
}
