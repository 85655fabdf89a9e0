package com.alibaba.odyssey.imfeed.idl;

/** One segment of message age (from start to end) and the weight of messages of that age. */
public class AIOneIMTimeWeightModel {
    public Long start;
    public Long end;
    public Double weight;
}
