package com.alibaba.android.dingtalk.smartwork.idl.model;

import android.location.Location;
import unnamed.CheckResultModel;

/** The location check of a punch: where the phone is. */
public class PoiCheckResultModel extends CheckResultModel {
    public Double lat;
    public Double lon;
    public Double accuracy;
    public Location location;
}
