package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecUploadBehaviorDataResponse" message. */
public class RecUploadBehaviorDataResponse {
}
