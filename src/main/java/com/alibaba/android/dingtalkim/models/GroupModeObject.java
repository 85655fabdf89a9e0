/*
 * Serializable group mode; defaultChoose is boxed, so it can be null besides true and false.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;

/**
 * 群模式（普通群、话题群……），mode 的取值见 GroupModeType
 */
public class GroupModeObject implements Serializable {
    public String mode;
    public String name;
    public String desc;
    public Boolean defaultChoose;
}
