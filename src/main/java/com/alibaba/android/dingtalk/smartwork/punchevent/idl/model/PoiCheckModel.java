package com.alibaba.android.dingtalk.smartwork.punchevent.idl.model;

import com.alibaba.android.dingtalk.smartwork.idl.model.AccuracyModel;

import java.util.List;

import unnamed.CheckModel;

/** The position check of a clock-in: the allowed places and how inaccurate fixes are treated. */
public class PoiCheckModel extends CheckModel {
    public List<PositionModel> positionList;
    public AccuracyModel accuracyModel;
}
