package com.alibaba.android.mozisdk.mozi.idl.minutes;

/**
 * The commerce answer for a minutes recording: commerceWallModel is set when a paywall stands in
 * front of the paid features.
 */
public class CommerceResultModel {
    public Object commerceWallModel;
}
