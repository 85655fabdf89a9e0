/*
 * Serializable template entry; isDefaultForGroupType is primitive and defaults to false, while
 * descTagConfigs stays null until set.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;
import java.util.List;

/**
 * 建群模板（群的用途）
 */
public class GroupTemplateObject implements Serializable {
    public String code;
    public String name;
    public String desc;
    public String iconUrl;
    public boolean isDefaultForGroupType;
    public List<String> descTagConfigs;
}
