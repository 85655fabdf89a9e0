package com.alibaba.android.dingtalk.alpha.npc.model;

/**
 * The answer to a bind-and-activate request.
 */
public class AssistActiveResponse {
    public ResponseResult result;
}
