package com.alibaba.android.dingtalk.smartwork.idl.model;

import java.util.Map;

/** How far a position check widens its circles for an inaccurate fix: a factor for each accuracy (metres), up to maxOffset metres. */
public class AccuracyModel {
    public Map<String, Double> accuracyMap;
    public Integer maxOffset;
}
