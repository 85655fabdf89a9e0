/*
 * Serializable pair of a visibility caption and a default-choice flag, read field by field.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;

/**
 * 话题群的可见范围选项
 */
public class ChannelSearchableOptionObject implements Serializable {
    public String descChannelSearchable;
    public boolean defaultChoose;
}
