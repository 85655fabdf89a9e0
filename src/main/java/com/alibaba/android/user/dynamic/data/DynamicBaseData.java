package com.alibaba.android.user.dynamic.data;

import java.io.Serializable;

/** One item of the contacts tab's dynamic data: its type and what it holds. */
public class DynamicBaseData implements Serializable {
    public int dataType;
    public Object dataObject;
}
