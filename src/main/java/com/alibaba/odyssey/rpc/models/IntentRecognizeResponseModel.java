package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "IntentRecognizeResponseModel" message. */
public class IntentRecognizeResponseModel {
    public String intent;
}
