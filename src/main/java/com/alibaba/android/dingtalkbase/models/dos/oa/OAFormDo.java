package com.alibaba.android.dingtalkbase.models.dos.oa;

import java.io.Serializable;

/** One row of a work notice's form: a label and its value. */
public class OAFormDo implements Serializable {
    public String key;
    public String value;
}
