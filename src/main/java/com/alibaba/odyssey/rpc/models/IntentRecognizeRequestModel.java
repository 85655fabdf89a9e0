package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "IntentRecognizeRequestModel" message. */
public class IntentRecognizeRequestModel {
    public String userInput;
}
