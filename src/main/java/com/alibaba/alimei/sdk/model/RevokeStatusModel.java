package com.alibaba.alimei.sdk.model;

import java.io.Serializable;

/**
 * How far the recall of a sent mail went.
 */
public class RevokeStatusModel implements Serializable {

    public int mStatus;
}
